/*
 * Wires the order-setting fragment to its presenter. The builder collects an OrderSettingModule
 * and an AppComponent, and build() checks both before handing them to initialize(). initialize()
 * turns them into providers: the duty and user repositories come from AppComponent and the view
 * comes from the module. All three feed the presenter factory, whose provider in turn feeds the
 * fragment's members injector. inject() then only replays that injector on a fragment, so every
 * injection goes through the same provider chain, which is built once per component.
 */
package com.teldevia.driver.module.order.setting.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.duty.DutyRepository;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.order.setting.OrderSettingContract;
import com.teldevia.driver.module.order.setting.OrderSettingFragment;
import com.teldevia.driver.module.order.setting.OrderSettingFragment_MembersInjector;
import com.teldevia.driver.module.order.setting.OrderSettingPresenter;
import com.teldevia.driver.module.order.setting.OrderSettingPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects OrderSettingFragment. Built only through Builder, which requires both
 * OrderSettingModule and AppComponent.
 */
public final class DaggerOrderSettingComponent implements OrderSettingComponent {
  private Provider<DutyRepository> dutyRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<OrderSettingContract.View> viewProvider;

  private Provider<OrderSettingPresenter> orderSettingPresenterProvider;

  private MembersInjector<OrderSettingFragment> orderSettingFragmentMembersInjector;

  private DaggerOrderSettingComponent(Builder builder) {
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
    // The anonymous Factory copies builder.appComponent into its own field, so it does not need
    // the builder after initialize(). Each get() calls appComponent.dutyRepository() again and
    // throws NullPointerException if that returns null. No caching wrapper is added around this or
    // any other provider here.
    this.dutyRepositoryProvider =
        new Factory<DutyRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DutyRepository get() {
            return Preconditions.checkNotNull(
                appComponent.dutyRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Same pattern as the duty repository provider, reading userRepository() on every get().
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.viewProvider = OrderSettingModule_ProvideViewFactory.create(builder.orderSettingModule);
    // The noOp members injector adds no member-injection step of its own. The three providers are
    // passed in the order the presenter factory takes them.
    this.orderSettingPresenterProvider =
        OrderSettingPresenter_Factory.create(
            MembersInjectors.<OrderSettingPresenter>noOp(), dutyRepositoryProvider, userRepositoryProvider, viewProvider);
    this.orderSettingFragmentMembersInjector = OrderSettingFragment_MembersInjector.create(orderSettingPresenterProvider);
  }

  /**
   * Works only on a component from build(). The fragment's members are set by the injector that
   * initialize() created.
   */
  @Override
  public void inject(OrderSettingFragment orderSettingFragment) {
    orderSettingFragmentMembersInjector.injectMembers(orderSettingFragment);
  }

  public static final class Builder {
    private OrderSettingModule orderSettingModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are required. build() throws IllegalStateException naming the one that is
     * missing.
     */
    public OrderSettingComponent build() {
      // The module is checked first, so if both are missing the message names OrderSettingModule.
      if (orderSettingModule == null) {
        throw new IllegalStateException(OrderSettingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderSettingComponent(this);
    }

    /**
     * Null is rejected here with NullPointerException, so build() can fail only for a setter that
     * was never called.
     */
    public Builder orderSettingModule(OrderSettingModule orderSettingModule) {
      this.orderSettingModule = Preconditions.checkNotNull(orderSettingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
