/*
 * Assembles the login screen's dependencies from a LoginModule and an AppComponent and injects
 * them into a LoginFragment. initialize links the providers in dependency order: the repository
 * providers read from AppComponent, the view provider reads from LoginModule, the presenter
 * factory combines them, and the fragment's members injector uses that factory. None of these
 * providers is scoped, so each get() on loginPresenterProvider builds a new presenter.
 * Builder.build requires both inputs and throws if either is missing.
 */
package com.teldevia.driver.module.login.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.config.ConfigRepository;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.login.LoginContract;
import com.teldevia.driver.module.login.LoginFragment;
import com.teldevia.driver.module.login.LoginFragment_MembersInjector;
import com.teldevia.driver.module.login.LoginPresenter;
import com.teldevia.driver.module.login.LoginPresenter_Factory;
import com.teldevia.driver.module.login.LoginPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  private Provider<ConfigRepository> configRepositoryProvider;

  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private Provider<LoginContract.View> viewProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginFragment> loginFragmentMembersInjector;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.configRepositoryProvider =
        new Factory<ConfigRepository>() {
          // Copies the reference when the component is built, so later changes to the builder do
          // not reach this factory.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ConfigRepository get() {
            // A null from AppComponent fails here with this message instead of reaching the
            // presenter.
            return Preconditions.checkNotNull(
                appComponent.configRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Must be assigned before loginPresenterProvider, which takes it as an argument; the order of
    // these assignments follows the dependencies.
    this.loginPresenterMembersInjector =
        LoginPresenter_MembersInjector.create(configRepositoryProvider);

    this.viewProvider = LoginModule_ProvideLoginContractViewFactory.create(builder.loginModule);

    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.loginPresenterProvider =
        LoginPresenter_Factory.create(
            loginPresenterMembersInjector, viewProvider, userRepositoryProvider);

    this.loginFragmentMembersInjector = LoginFragment_MembersInjector.create(loginPresenterProvider);
  }

  @Override
  public void inject(LoginFragment fragment) {
    loginFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must have been called. A missing one throws IllegalStateException naming the
     * type; for example, with no appComponent the message is
     * "com.teldevia.driver.common.dagger.AppComponent must be set".
     */
    public LoginComponent build() {
      if (loginModule == null) {
        throw new IllegalStateException(
            LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    /**
     * checkNotNull rejects null right away, so the null tests in build only catch a setter that
     * was never called.
     */
    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
