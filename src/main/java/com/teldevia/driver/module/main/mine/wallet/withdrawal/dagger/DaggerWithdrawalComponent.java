/*
 * Wires the withdrawal screen's object graph. The Builder requires both a WithdrawalModule and an
 * AppComponent, and build passes itself to the private constructor. initialize then chains the
 * providers: the repository comes from the AppComponent, the view from the module, the presenter
 * from WithdrawalPresenter_Factory, and the activity injector from the presenter provider. inject
 * fills a WithdrawalActivity through that chain.
 */
package com.teldevia.driver.module.main.mine.wallet.withdrawal.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.main.mine.wallet.withdrawal.WithdrawalActivity;
import com.teldevia.driver.module.main.mine.wallet.withdrawal.WithdrawalActivity_MembersInjector;
import com.teldevia.driver.module.main.mine.wallet.withdrawal.WithdrawalContract;
import com.teldevia.driver.module.main.mine.wallet.withdrawal.WithdrawalPresenter;
import com.teldevia.driver.module.main.mine.wallet.withdrawal.WithdrawalPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * 注入该Activity,Application注入到该Component
 */
public final class DaggerWithdrawalComponent implements WithdrawalComponent {
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<WithdrawalContract.View> viewProvider;
  private Provider<WithdrawalPresenter> withdrawalPresenterProvider;
  private MembersInjector<WithdrawalActivity> activityMembersInjector;

  private DaggerWithdrawalComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Anonymous provider that calls appComponent.userRepository() on each get and throws a
    // NullPointerException with this message if that returns null.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // The AppComponent is read from the builder once, during initialize.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.viewProvider =
        WithdrawalModule_ProvideWithdrawalContractViewFactory.create(builder.withdrawalModule);

    // Order matters: userRepositoryProvider and viewProvider must already be assigned here,
    // because the factory keeps the provider references it is given.
    this.withdrawalPresenterProvider =
        WithdrawalPresenter_Factory.create(
            MembersInjectors.noOp(),
            userRepositoryProvider,
            viewProvider);

    // Relies on withdrawalPresenterProvider being set above; no provider in this chain caches, so
    // each injection gets a new presenter.
    this.activityMembersInjector =
        WithdrawalActivity_MembersInjector.create(withdrawalPresenterProvider);

  }

  @Override
  public void inject(WithdrawalActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private WithdrawalModule withdrawalModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies must be set before build; a missing one throws IllegalStateException
     * naming its type, for example builder().appComponent(c).build() fails on WithdrawalModule.
     */
    public WithdrawalComponent build() {
      if (withdrawalModule == null) {
        throw new IllegalStateException(
                WithdrawalModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWithdrawalComponent(this);
    }

    public Builder withdrawalModule(WithdrawalModule withdrawalModule) {
      // A null argument throws here, at the setter, instead of at build.
      this.withdrawalModule = Preconditions.checkNotNull(withdrawalModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
