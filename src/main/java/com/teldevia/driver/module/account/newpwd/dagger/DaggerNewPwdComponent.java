/*
 * Builds the injector for NewPwdActivity. The Builder takes a NewPwdModule and an AppComponent,
 * both required, and build hands them to the constructor. initialize then wires the providers in
 * dependency order: a user repository read from the AppComponent, the view held by the module, a
 * presenter factory fed by those two, and a members injector that sets the activity's presenter.
 * inject passes the activity to that members injector, which takes its presenter from the
 * presenter provider.
 */
package com.teldevia.driver.module.account.newpwd.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.account.newpwd.NewPwdActivity;
import com.teldevia.driver.module.account.newpwd.NewPwdActivity_MembersInjector;
import com.teldevia.driver.module.account.newpwd.NewPwdContract;
import com.teldevia.driver.module.account.newpwd.NewPwdPresenter;
import com.teldevia.driver.module.account.newpwd.NewPwdPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNewPwdComponent implements NewPwdComponent {
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<NewPwdContract.View> viewProvider;

  private Provider<NewPwdPresenter> newPwdPresenterProvider;

  private MembersInjector<NewPwdActivity> newPwdActivityMembersInjector;

  private DaggerNewPwdComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The AppComponent is captured once here. Each get asks it again for the repository, and a
    // null result throws NullPointerException.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.viewProvider = NewPwdModule_ProvideViewFactory.create(builder.newPwdModule);

    // This must come after userRepositoryProvider and viewProvider, because it takes both as
    // arguments. The no-op members injector means the presenter gets no field injection after it
    // is constructed.
    this.newPwdPresenterProvider =
        NewPwdPresenter_Factory.create(
            MembersInjectors.noOp(), userRepositoryProvider, viewProvider);

    this.newPwdActivityMembersInjector =
        NewPwdActivity_MembersInjector.create(newPwdPresenterProvider);
  }

  @Override
  public void inject(NewPwdActivity newPwdActivity) {
    newPwdActivityMembersInjector.injectMembers(newPwdActivity);
  }

  public static final class Builder {
    private NewPwdModule newPwdModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must be called first. If either value is missing, build throws
     * IllegalStateException naming the missing type.
     */
    public NewPwdComponent build() {
      if (newPwdModule == null) {
        throw new IllegalStateException(NewPwdModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewPwdComponent(this);
    }

    /**
     * A null module is rejected here, at setup, rather than later at injection time.
     */
    public Builder newPwdModule(NewPwdModule newPwdModule) {
      this.newPwdModule = Preconditions.checkNotNull(newPwdModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
