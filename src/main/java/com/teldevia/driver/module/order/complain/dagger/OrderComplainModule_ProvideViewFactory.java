/*
 * Adapts OrderComplainModule.provideView to the Factory interface so the component can use it as a
 * view provider. Every get() call delegates to the module without caching.
 */
package com.teldevia.driver.module.order.complain.dagger;

import com.teldevia.driver.module.order.complain.OrderComplainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderComplainModule_ProvideViewFactory implements Factory<OrderComplainContract.View> {
  private final OrderComplainModule orderComplainModule;

  public OrderComplainModule_ProvideViewFactory(OrderComplainModule orderComplainModule) {
    this.orderComplainModule = orderComplainModule;
  }

  @Override
  public OrderComplainContract.View get() {
    // If the module was built with a null view, the failure appears here as a NullPointerException
    // on the first get(), not when the module is constructed.
    return Preconditions.checkNotNull(
        orderComplainModule.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderComplainContract.View> create(OrderComplainModule orderComplainModule) {
    return new OrderComplainModule_ProvideViewFactory(orderComplainModule);
  }
}
