/*
 * Adapts OrderDetailModule.provideView to the Provider interface so that
 * DaggerOrderDetailComponent can pass the view into the presenter factory.
 */
package com.teldevia.driver.module.order.detail.dagger;

import com.teldevia.driver.module.order.detail.OrderDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderDetailModule_ProvideOrderDetailContractViewFactory
    implements Factory<OrderDetailContract.View> {
  private final OrderDetailModule module;

  public OrderDetailModule_ProvideOrderDetailContractViewFactory(OrderDetailModule module) {

    this.module = module;
  }

  @Override
  public OrderDetailContract.View get() {
    // Calls the module on every get. A module constructed with a null view makes this throw
    // NullPointerException with the shown message rather than inject null.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderDetailContract.View> create(OrderDetailModule module) {

    return new OrderDetailModule_ProvideOrderDetailContractViewFactory(module);
  }
}
