/*
 * Wires up the order complaint screen. The Builder collects an OrderComplainModule and an
 * AppComponent, and build() refuses to go on if either is missing. initialize then chains
 * providers: the view comes from the module, and the order and user repositories come from
 * AppComponent. Both feed the presenter factory, whose provider backs the members injector. inject
 * hands each activity to that injector, which draws its presenter from presenterProvider.
 */
package com.teldevia.driver.module.order.complain.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.order.complain.OrderComplainActivity;
import com.teldevia.driver.module.order.complain.OrderComplainActivity_MembersInjector;
import com.teldevia.driver.module.order.complain.OrderComplainContract;
import com.teldevia.driver.module.order.complain.OrderComplainPresenter;
import com.teldevia.driver.module.order.complain.OrderComplainPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderComplainComponent implements OrderComplainComponent {
  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<OrderComplainContract.View> viewProvider;

  private Provider<OrderComplainPresenter> presenterProvider;

  private MembersInjector<OrderComplainActivity> membersInjector;

  private DaggerOrderComplainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The assignment order matters, because each create call receives the earlier providers as
   * values. Moving the presenter or injector setup above the providers it uses would pass null
   * into them.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.viewProvider = OrderComplainModule_ProvideViewFactory.create(builder.orderComplainModule);

    // Each get() asks AppComponent again instead of caching the result. Preconditions.checkNotNull
    // turns a null repository into a NullPointerException carrying this message.
    this.orderRepositoryProvider =
        new Factory<OrderRepository>() {
          // The AppComponent is copied from the builder when the anonymous factory is created, so
          // get() does not read the builder afterwards.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OrderRepository get() {
            return Preconditions.checkNotNull(
                appComponent.orderRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // MembersInjectors.noOp() means the presenter gets no field injection after construction; it
    // receives only the three providers as dependencies.
    this.presenterProvider =
        OrderComplainPresenter_Factory.create(
            MembersInjectors.noOp(), viewProvider, orderRepositoryProvider, userRepositoryProvider);

    this.membersInjector = OrderComplainActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(OrderComplainActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private OrderComplainModule orderComplainModule;

    private Builder() {}

    /**
     * The module is checked first, so when neither value was set, the exception names
     * OrderComplainModule.
     */
    public OrderComplainComponent build() {
      if (orderComplainModule == null) {
        throw new IllegalStateException(OrderComplainModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderComplainComponent(this);
    }

    /**
     * Null is rejected here at once, so build()'s null checks only catch setters that were never
     * called.
     */
    public Builder orderComplainModule(OrderComplainModule orderComplainModule) {
      this.orderComplainModule = Preconditions.checkNotNull(orderComplainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
