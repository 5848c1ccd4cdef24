/*
 * Exposes OrderCancelModule.provideView as a factory, returning whatever view the module was
 * constructed with.
 */
package com.teldevia.driver.module.order.cancel.dagger;

import com.teldevia.driver.module.order.cancel.OrderCancelContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderCancelModule_ProvideViewFactory implements Factory<OrderCancelContract.View> {
  private final OrderCancelModule module;

  public OrderCancelModule_ProvideViewFactory(OrderCancelModule module) {
    this.module = module;
  }

  public static Factory<OrderCancelContract.View> create(OrderCancelModule module) {
    return new OrderCancelModule_ProvideViewFactory(module);
  }

  @Override
  public OrderCancelContract.View get() {
    // A module built with a null view does not fail at construction; it fails here with
    // NullPointerException on the first get.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
