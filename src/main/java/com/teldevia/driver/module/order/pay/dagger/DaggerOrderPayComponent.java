/*
 * Builds the object graph that gives OrderPayActivity its presenter. The Builder collects an
 * OrderPayModule and an AppComponent, build() rejects a missing one, and the constructor runs
 * initialize() once to wire every provider. The view comes from the module and the order, user and
 * config repositories come from AppComponent. The presenter factory combines all four, and
 * inject() hands the activity to a members injector that sets its presenter from that factory.
 */
package com.teldevia.driver.module.order.pay.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.config.ConfigRepository;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.order.pay.OrderPayActivity;
import com.teldevia.driver.module.order.pay.OrderPayActivity_MembersInjector;
import com.teldevia.driver.module.order.pay.OrderPayContract;
import com.teldevia.driver.module.order.pay.OrderPayPresenter;
import com.teldevia.driver.module.order.pay.OrderPayPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderPayComponent implements OrderPayComponent {
  /**
   * Each provider field is assigned once in initialize() and never reassigned; none of them
   * caches, so every get() asks its source again.
   */
  private Provider<OrderPayContract.View> view;

  private Provider<OrderRepository> orderRepository;

  private Provider<UserRepository> userRepository;

  private Provider<ConfigRepository> configRepository;

  private Provider<OrderPayPresenter> presenter;

  private MembersInjector<OrderPayActivity> activityMembersInjector;

  private DaggerOrderPayComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.view = OrderPayModule_ProvideViewFactory.create(builder.module);
    // The anonymous factory captures the builder's AppComponent when initialize() runs and throws
    // NullPointerException if the repository is null, so a missing binding fails at injection
    // rather than later in the presenter.
    this.orderRepository =
        new Factory<OrderRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OrderRepository get() {
            return Preconditions.checkNotNull(
                appComponent.orderRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.userRepository =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.configRepository =
        new Factory<ConfigRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ConfigRepository get() {
            return Preconditions.checkNotNull(
                appComponent.configRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The factory keeps the provider references it is given, so this step must come after the view
    // and repository providers above are assigned. noOp() means the presenter gets no field
    // injection after construction.
    this.presenter =
        OrderPayPresenter_Factory.create(
            MembersInjectors.noOp(), view, orderRepository, userRepository, configRepository);
    this.activityMembersInjector = OrderPayActivity_MembersInjector.create(presenter);
  }

  @Override
  public void inject(OrderPayActivity activity) {
    // Every call asks the unscoped presenter factory, so each injected activity receives a newly
    // constructed OrderPayPresenter.
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private OrderPayModule module;

    private Builder() {}

    public OrderPayComponent build() {
      // The module is checked first, so when neither setter was called the exception names
      // OrderPayModule.
      if (module == null) {
        throw new IllegalStateException(OrderPayModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderPayComponent(this);
    }

    public Builder module(OrderPayModule module) {
      // checkNotNull throws NullPointerException at once on a null argument, so build()'s null
      // checks only catch setters that were never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
