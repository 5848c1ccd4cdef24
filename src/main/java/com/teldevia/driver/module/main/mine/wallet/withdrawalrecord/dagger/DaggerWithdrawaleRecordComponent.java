/*
 * Assembles the dependency graph for the withdrawal record screen and injects its presenter into
 * WithdrawaleRecordActivity. A Builder collects a WithdrawaleRecordModule and an AppComponent, and
 * build() refuses to continue if either is absent. The constructor then runs initialize once to
 * chain the providers. The user repository comes from the AppComponent and the view from the
 * module, both feed the presenter factory, and that factory feeds the activity's members injector.
 * inject simply asks that injector to fill the activity.
 */
package com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordActivity;
import com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordActivity_MembersInjector;
import com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordContract;
import com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordPresenter;
import com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWithdrawaleRecordComponent implements WithdrawaleRecordComponent {
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<WithdrawaleRecordContract.View> viewProvider;

  private Provider<WithdrawaleRecordPresenter> presenterProvider;

  private MembersInjector<WithdrawaleRecordActivity> withdrawaleRecordActivityMembersInjector;

  private DaggerWithdrawaleRecordComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Wraps the parent component's userRepository() as a Provider; each get() calls through again,
    // so the repository's lifetime is whatever AppComponent gives, and a null result fails at once
    // with a NullPointerException carrying this message.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // Read from the Builder while initialize runs, so this provider holds the AppComponent
          // that was set before build().
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.viewProvider =
        WithdrawaleRecordModule_ProvideWithdrawaleRecordContractViewFactory.create(builder.module);

    // The presenter needs no field injection, hence the no-op members injector; no caching wrapper
    // is applied here, so each get() on this provider builds a new presenter.
    this.presenterProvider =
        WithdrawaleRecordPresenter_Factory.create(
            MembersInjectors.noOp(), userRepositoryProvider, viewProvider);

    this.withdrawaleRecordActivityMembersInjector =
        WithdrawaleRecordActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(WithdrawaleRecordActivity activity) {
    withdrawaleRecordActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private WithdrawaleRecordModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are required; checking here turns a missing setter call into an
     * IllegalStateException that names the missing type, rather than a later failure inside a
     * provider.
     */
    public WithdrawaleRecordComponent build() {
      if (module == null) {
        throw new IllegalStateException(
            WithdrawaleRecordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWithdrawaleRecordComponent(this);
    }

    /**
     * Rejects null immediately, so build() can only find module null when this setter was never
     * called; setAppComponent below follows the same rule.
     */
    public Builder setModule(WithdrawaleRecordModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
