/*
 * Builds the object graph for the withdrawal details screen and injects its presenter into
 * WithdrawDetailsActivity. Builder collects a WithdrawDetailsModule and an AppComponent, and build
 * requires both. The private constructor then wires the providers once, in dependency order: the
 * user repository from the AppComponent, the view from the module, the presenter from both, and
 * finally the activity injector from the presenter provider. After that, inject is the only entry
 * point, and each call runs the activity injector against the providers built at construction.
 */
package com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.WithdrawDetailsActivity;
import com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.WithdrawDetailsActivity_MembersInjector;
import com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.WithdrawDetailsContract;
import com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.WithdrawDetailsPresenter;
import com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.WithdrawDetailsPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWithdrawDetailsComponent implements WithdrawDetailsComponent {
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<WithdrawDetailsContract.View> provideWithdrawDetailsContractViewProvider;

  private Provider<WithdrawDetailsPresenter> withdrawDetailsPresenterProvider;

  private MembersInjector<WithdrawDetailsActivity> withdrawDetailsActivityMembersInjector;

  private DaggerWithdrawDetailsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Copies builder.appComponent into a field when initialize runs, so later changes to the
    // Builder do not reach this provider. Each get asks the AppComponent again and throws if it
    // returns null.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideWithdrawDetailsContractViewProvider =
        WithdrawDetailsModule_ProvideWithdrawDetailsContractViewFactory.create(builder.module);

    // Must come after the two providers above because the factory keeps references to them. The
    // no-op injector means nothing is injected into the presenter after its constructor runs.
    this.withdrawDetailsPresenterProvider =
        WithdrawDetailsPresenter_Factory.create(
            MembersInjectors.noOp(),
            userRepositoryProvider,
            provideWithdrawDetailsContractViewProvider);
    this.withdrawDetailsActivityMembersInjector =
        WithdrawDetailsActivity_MembersInjector.create(withdrawDetailsPresenterProvider);
  }

  @Override
  public void inject(WithdrawDetailsActivity withdrawDetailsActivity) {
    withdrawDetailsActivityMembersInjector.injectMembers(withdrawDetailsActivity);
  }

  public static final class Builder {
    private WithdrawDetailsModule module;

    private AppComponent appComponent;

    private Builder() {}

    public WithdrawDetailsComponent build() {
      // Both dependencies are checked here, not in the setters' callers, so a forgotten setModule
      // or setAppComponent fails at build with the missing type's name in the message.
      if (module == null) {
        throw new IllegalStateException(WithdrawDetailsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWithdrawDetailsComponent(this);
    }

    public Builder setModule(WithdrawDetailsModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
