/*
 * Builds the bill screen's object graph and injects BillActivity with it. Builder collects a
 * BillModule and the shared AppComponent. initialize then chains a repository provider from
 * AppComponent, a view provider from BillModule, a presenter provider fed by both, and a members
 * injector that writes the presenter into the activity. Building fetches nothing: each source is
 * asked only when its provider's get() runs during inject.
 */
package com.teldevia.driver.module.main.mine.wallet.bill.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.main.mine.wallet.bill.BillActivity;
import com.teldevia.driver.module.main.mine.wallet.bill.BillActivity_MembersInjector;
import com.teldevia.driver.module.main.mine.wallet.bill.BillContract;
import com.teldevia.driver.module.main.mine.wallet.bill.BillPresenter;
import com.teldevia.driver.module.main.mine.wallet.bill.BillPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects BillActivity. Built only through Builder, which requires both
 * BillModule and AppComponent.
 */
public final class DaggerBillComponent implements BillComponent {
  /**
   * Calls AppComponent.userRepository() on every get() and throws if it returns null. The result
   * is not held.
   */
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<BillContract.View> viewProvider;

  private Provider<BillPresenter> billPresenterProvider;

  private MembersInjector<BillActivity> billActivityMembersInjector;

  private DaggerBillComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: the repository and view providers must exist before the presenter factory
   * takes them, and the presenter provider before the members injector.
   */
  private void initialize(final Builder builder) {
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // Read from the builder once, when initialize runs, so calling appComponent on the
          // builder again afterwards does not reach this factory.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.viewProvider = BillModule_ProvideViewFactory.create(builder.billModule);
    // Arguments follow BillPresenter_Factory.create's order of members injector, repository, then
    // view. The no-op injector adds no field injection after construction.
    this.billPresenterProvider =
        BillPresenter_Factory.create(
            MembersInjectors.<BillPresenter>noOp(), userRepositoryProvider, viewProvider);
    this.billActivityMembersInjector = BillActivity_MembersInjector.create(billPresenterProvider);
  }

  @Override
  public void inject(BillActivity billActivity) {
    // Delegates entirely to the members injector prepared in initialize.
    billActivityMembersInjector.injectMembers(billActivity);
  }

  public static final class Builder {
    private BillModule billModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are required. build() throws IllegalStateException naming the one that is
     * missing.
     */
    public BillComponent build() {
      // Checked before appComponent, so a builder with neither set reports BillModule in the
      // message.
      if (billModule == null) {
        throw new IllegalStateException(BillModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBillComponent(this);
    }

    public Builder billModule(BillModule billModule) {
      // checkNotNull throws NullPointerException at once on null, so build() sees a missing value
      // only when this setter was never called.
      this.billModule = Preconditions.checkNotNull(billModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
