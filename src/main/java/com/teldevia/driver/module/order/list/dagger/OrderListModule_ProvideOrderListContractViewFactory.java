/*
 * Adapts the module's provideView method to the Factory interface the component uses. create wraps
 * a module, and every get asks that module again. If the module returns null, get throws
 * NullPointerException, so a module built with a null view fails when the view is requested.
 */
package com.teldevia.driver.module.order.list.dagger;

import com.teldevia.driver.module.order.list.OrderListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderListModule_ProvideOrderListContractViewFactory implements Factory<OrderListContract.View> {
  private final OrderListModule module;

  public OrderListModule_ProvideOrderListContractViewFactory(OrderListModule module) {
    this.module = module;
  }

  public static Factory<OrderListContract.View> create(OrderListModule module) {
    return new OrderListModule_ProvideOrderListContractViewFactory(module);
  }

  @Override
  public OrderListContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
