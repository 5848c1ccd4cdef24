/*
 * Builds the object graph for PwdModifyActivity. The Builder requires a PwdModifyModule and an
 * AppComponent. The constructor runs initialize, which wires them into providers, and inject then
 * gives the activity its PwdModifyPresenter. The view comes from the module, while UserRepository
 * and AMapManager are fetched from the AppComponent on every request. The presenter provider
 * combines these three, and the members injector uses it only when inject is called.
 */
package com.teldevia.driver.module.account.modify.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.account.modify.PwdModifyActivity;
import com.teldevia.driver.module.account.modify.PwdModifyActivity_MembersInjector;
import com.teldevia.driver.module.account.modify.PwdModifyContract;
import com.teldevia.driver.module.account.modify.PwdModifyPresenter;
import com.teldevia.driver.module.account.modify.PwdModifyPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPwdModifyComponent implements PwdModifyComponent {
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<AMapManager> aMapManagerProvider;

  private Provider<PwdModifyPresenter> pwdModifyPresenterProvider;

  private Provider<PwdModifyContract.View> providePwdModifyContractViewProvider;

  private MembersInjector<PwdModifyActivity> pwdModifyActivityMembersInjector;

  private DaggerPwdModifyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Created first because the presenter factory below takes it as an argument; if this ran
    // later, a null provider would be handed to that factory.
    this.providePwdModifyContractViewProvider =
        PwdModifyModule_ProvidePwdModifyContractViewFactory.create(builder.pwdModifyModule);

    // Wraps the parent component so each get() asks AppComponent again with no caching here; a
    // null return fails at once with a NullPointerException instead of reaching the presenter.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.aMapManagerProvider =
        new Factory<AMapManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AMapManager get() {
            return Preconditions.checkNotNull(
                appComponent.aMapManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The view, repository and map manager providers are passed in the order
    // PwdModifyPresenter_Factory.create takes them; noOp means no field or method injection runs
    // on the new presenter.
    this.pwdModifyPresenterProvider =
        PwdModifyPresenter_Factory.create(
            MembersInjectors.noOp(),
            providePwdModifyContractViewProvider,
            userRepositoryProvider,
            aMapManagerProvider);

    // The activity injector holds the presenter provider, so a presenter is produced only when
    // inject runs, not when the component is built.
    this.pwdModifyActivityMembersInjector =
        PwdModifyActivity_MembersInjector.create(pwdModifyPresenterProvider);
  }

  @Override
  public void inject(PwdModifyActivity activity) {
    pwdModifyActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PwdModifyModule pwdModifyModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are required, and build throws IllegalStateException naming the first one
     * missing; for example, calling build() with only appComponent set reports PwdModifyModule's
     * canonical name.
     */
    public PwdModifyComponent build() {
      if (pwdModifyModule == null) {
        throw new IllegalStateException(PwdModifyModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPwdModifyComponent(this);
    }

    /**
     * Null is rejected at set time, so the null checks in build only catch setters that were never
     * called.
     */
    public Builder pwdModifyModule(PwdModifyModule pwdModifyModule) {
      this.pwdModifyModule = Preconditions.checkNotNull(pwdModifyModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
