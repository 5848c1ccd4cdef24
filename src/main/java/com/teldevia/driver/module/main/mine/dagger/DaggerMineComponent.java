/*
 * Builds the object graph that gives MineFragment its presenter. The builder needs a MineModule,
 * which supplies the fragment's view, and an AppComponent, which supplies the user and config
 * repositories; build throws IllegalStateException if either is missing. initialize creates the
 * providers in dependency order, so each provider passed to MinePresenter_Factory already exists.
 * inject then hands the fragment to a members injector built on the presenter provider.
 */
package com.teldevia.driver.module.main.mine.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.config.ConfigRepository;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.main.mine.MineContract;
import com.teldevia.driver.module.main.mine.MineFragment;
import com.teldevia.driver.module.main.mine.MineFragment_MembersInjector;
import com.teldevia.driver.module.main.mine.MinePresenter;
import com.teldevia.driver.module.main.mine.MinePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMineComponent implements MineComponent {
  /**
   * Each provider field is assigned once, in initialize, and only read after that.
   */
  private Provider<MineContract.View> viewProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<ConfigRepository> configRepositoryProvider;

  private Provider<MinePresenter> minePresenterProvider;

  private MembersInjector<MineFragment> mineFragmentMembersInjector;

  private DaggerMineComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.viewProvider = MineModule_ProvideMineContractViewFactory.create(builder.mineModule);
    // Each get asks the AppComponent captured at build time for the repository. A null result
    // throws NullPointerException with the quoted message.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.configRepositoryProvider =
        new Factory<ConfigRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ConfigRepository get() {
            return Preconditions.checkNotNull(appComponent.configRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The no-op members injector means the presenter receives its dependencies only as constructor
    // arguments, taken from the view, user and config providers.
    this.minePresenterProvider =
        MinePresenter_Factory.create(
            MembersInjectors.noOp(),
            viewProvider,
            userRepositoryProvider,
            configRepositoryProvider);
    // This must come after minePresenterProvider is assigned, because the injector is created from
    // that provider.
    this.mineFragmentMembersInjector =
        MineFragment_MembersInjector.create(
            minePresenterProvider)
    ;
  }

  @Override
  public void inject(MineFragment fragment) {
    // Fills the fragment's injected members through the injector built in initialize; the
    // component must have been built first.
    mineFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private MineModule mineModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both dependencies are mandatory. The setters reject null at once, and build rejects any
     * dependency that was never set, naming the missing type.
     */
    public MineComponent build() {
      if (mineModule == null) {
        throw new IllegalStateException(MineModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMineComponent(this);
    }

    public Builder mineModule(MineModule mineModule) {
      this.mineModule = Preconditions.checkNotNull(mineModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
