/*
 * Builds the object graph that injects OrderCancelActivity. A Builder collects an
 * OrderCancelModule and an AppComponent, and build refuses to go on unless both are set.
 * initialize then wires the providers once per component: the view comes from the module, while
 * the user repository, order repository and map manager are fetched from the AppComponent. These
 * four feed the presenter factory, and that factory's provider in turn backs the activity's
 * members injector, which inject runs.
 */
package com.teldevia.driver.module.order.cancel.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.order.cancel.OrderCancelActivity;
import com.teldevia.driver.module.order.cancel.OrderCancelActivity_MembersInjector;
import com.teldevia.driver.module.order.cancel.OrderCancelContract;
import com.teldevia.driver.module.order.cancel.OrderCancelPresenter;
import com.teldevia.driver.module.order.cancel.OrderCancelPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderCancelComponent implements OrderCancelComponent {
  private Provider<OrderCancelContract.View> view;

  private Provider<UserRepository> userRepository;

  private Provider<OrderRepository> orderRepository;

  private Provider<AMapManager> aMapManager;

  private Provider<OrderCancelPresenter> presenter;

  private MembersInjector<OrderCancelActivity> activityInjector;

  private DaggerOrderCancelComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call receives the field values that hold at that moment, so
   * the view and the three AppComponent-backed providers must be assigned before the presenter
   * factory is built, and the presenter before the activity injector; reordered lines would pass
   * null.
   */
  private void initialize(final Builder builder) {
    this.view = OrderCancelModule_ProvideViewFactory.create(builder.module);
    this.userRepository =
        new Factory<UserRepository>() {
          // Captures the AppComponent at initialize time, so a later call to the Builder's
          // appComponent setter does not reach this provider.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            // Each get calls through to the AppComponent again, since nothing is cached here. A
            // null return fails with NullPointerException instead of reaching the presenter.
            return Preconditions.checkNotNull(
                appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.orderRepository =
        new Factory<OrderRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OrderRepository get() {
            return Preconditions.checkNotNull(
                appComponent.orderRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.aMapManager =
        new Factory<AMapManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AMapManager get() {
            return Preconditions.checkNotNull(
                appComponent.aMapManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.presenter =
        OrderCancelPresenter_Factory.create(
            MembersInjectors.noOp(), view, userRepository, orderRepository, aMapManager);
    this.activityInjector = OrderCancelActivity_MembersInjector.create(presenter);
  }

  @Override
  public void inject(OrderCancelActivity activity) {
    // Fills the activity's injected fields through the members injector, which draws its presenter
    // from the presenter provider.
    activityInjector.injectMembers(activity);
  }

  public static final class Builder {
    private OrderCancelModule module;

    private AppComponent appComponent;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected at once, so the null check in build only catches a setter that was never
      // called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both parts are required. For example, calling build after only appComponent(...) throws
     * IllegalStateException on the module check, naming OrderCancelModule.
     */
    public OrderCancelComponent build() {
      if (module == null) {
        throw new IllegalStateException(OrderCancelModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderCancelComponent(this);
    }

    public Builder module(OrderCancelModule module) {
      // Null is rejected here with NullPointerException rather than later in build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
