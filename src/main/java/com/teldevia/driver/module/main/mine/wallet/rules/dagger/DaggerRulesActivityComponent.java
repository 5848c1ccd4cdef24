/*
 * Builds the object graph that injects RulesActivity. The builder collects a RulesActivityModule
 * and an AppComponent, and initialize turns them into providers for the view, the ConfigRepository
 * and the RulesPresenter. inject then hands the activity to a members injector built on the
 * presenter provider. Both builder setters must be called before build().
 */
package com.teldevia.driver.module.main.mine.wallet.rules.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.config.ConfigRepository;
import com.teldevia.driver.module.main.mine.wallet.rules.RulesActivity;
import com.teldevia.driver.module.main.mine.wallet.rules.RulesActivity_MembersInjector;
import com.teldevia.driver.module.main.mine.wallet.rules.RulesContract;
import com.teldevia.driver.module.main.mine.wallet.rules.RulesPresenter;
import com.teldevia.driver.module.main.mine.wallet.rules.RulesPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRulesActivityComponent implements RulesActivityComponent {
  private MembersInjector<RulesActivity> rulesActivityMembersInjector;

  private Provider<RulesContract.View> rulesContractViewProvider;

  private Provider<RulesPresenter> rulesPresenterProvider;

  private Provider<ConfigRepository> configRepositoryProvider;

  private DaggerRulesActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider is passed into the next one, so the view and config
   * providers must exist before RulesPresenter_Factory.create receives them.
   */
  private void initialize(final Builder builder) {

    this.rulesContractViewProvider =
        RulesActivityModule_ProvideRulesActivityContractViewFactory.create(
            builder.rulesActivityModule);

    // Asks the parent AppComponent for the repository on each get(), not once. A null result
    // becomes a NullPointerException with the given message instead of reaching the presenter.
    this.configRepositoryProvider =
        new Factory<ConfigRepository>() {
          // Read when initialize runs, so the builder's appComponent at that moment is the one
          // this provider keeps using.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ConfigRepository get() {
            return Preconditions.checkNotNull(
                appComponent.configRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // MembersInjectors.noOp() adds no member injection on top of construction, so the presenter
    // gets its view and repository only through the two providers.
    this.rulesPresenterProvider =
        RulesPresenter_Factory.create(
            MembersInjectors.noOp(), rulesContractViewProvider, configRepositoryProvider);

    // The injector pulls a presenter from rulesPresenterProvider on every inject() call.
    this.rulesActivityMembersInjector = RulesActivity_MembersInjector.create(rulesPresenterProvider);
  }

  @Override
  public void inject(RulesActivity activity) {
    rulesActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The setters reject null at once, and build() rejects an input that was never set, naming its
   * class in the IllegalStateException.
   */
  public static final class Builder {
    private RulesActivityModule rulesActivityModule;

    private AppComponent appComponent;

    private Builder() {}

    public RulesActivityComponent build() {
      if (rulesActivityModule == null) {
        throw new IllegalStateException(RulesActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRulesActivityComponent(this);
    }

    public Builder setRulesActivityModule(RulesActivityModule rulesActivityModule) {
      this.rulesActivityModule = Preconditions.checkNotNull(rulesActivityModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
