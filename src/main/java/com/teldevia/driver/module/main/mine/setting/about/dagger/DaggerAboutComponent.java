/*
 * Wires the about screen's object graph. The builder collects an AboutModule and an AppComponent,
 * and initialize chains providers for the view, the config repository and the presenter. inject
 * then hands the presenter to the activity. Nothing is cached, so each inject call builds a new
 * presenter.
 */
package com.teldevia.driver.module.main.mine.setting.about.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.config.ConfigRepository;
import com.teldevia.driver.module.main.mine.setting.about.AboutActivity;
import com.teldevia.driver.module.main.mine.setting.about.AboutActivity_MembersInjector;
import com.teldevia.driver.module.main.mine.setting.about.AboutContract;
import com.teldevia.driver.module.main.mine.setting.about.AboutPresenter;
import com.teldevia.driver.module.main.mine.setting.about.AboutPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAboutComponent implements AboutComponent {
  private Provider<ConfigRepository> configRepositoryProvider;

  private Provider<AboutContract.View> viewProvider;

  private Provider<AboutPresenter> presenterProvider;

  private MembersInjector<AboutActivity> membersInjector;

  private DaggerAboutComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: the view and repository providers must exist before presenterProvider is
   * built from them, and presenterProvider must exist before the members injector.
   */
  private void initialize(final Builder builder) {
    this.viewProvider = AboutModule_ProvideAboutContractViewFactory.create(builder.module);
    // Adapter that asks AppComponent for the repository on every get and rejects a null result.
    this.configRepositoryProvider =
        new Factory<ConfigRepository>() {
          // Captured when initialize runs; builder.appComponent is non-null here because build
          // checked it.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ConfigRepository get() {
            return Preconditions.checkNotNull(appComponent.configRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // noOp means no member injection runs on the presenter after its constructor.
    this.presenterProvider =
        AboutPresenter_Factory.create(
            MembersInjectors.noOp(), viewProvider, configRepositoryProvider);
    this.membersInjector = AboutActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(AboutActivity aboutActivity) {
    membersInjector.injectMembers(aboutActivity);
  }

  public static final class Builder {
    private AboutModule module;

    private AppComponent appComponent;

    private Builder() {}

    public Builder module(AboutModule module) {
      // checkNotNull throws NullPointerException right away, so a null module never reaches build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both parts are required, and a missing one throws IllegalStateException naming its class,
     * with the module checked first.
     */
    public AboutComponent build() {
      if (module == null) {
        throw new IllegalStateException(AboutModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAboutComponent(this);
    }
  }
}
