/*
 * Adapts OrderPayModule.provideView() to a provider for the component. create() wraps one module,
 * and every get() calls provideView() again instead of keeping a result.
 */
package com.teldevia.driver.module.order.pay.dagger;

import com.teldevia.driver.module.order.pay.OrderPayContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderPayModule_ProvideViewFactory implements Factory<OrderPayContract.View> {
  private final OrderPayModule module;

  public OrderPayModule_ProvideViewFactory(OrderPayModule module) {
    this.module = module;
  }

  public static Factory<OrderPayContract.View> create(OrderPayModule module) {
    return new OrderPayModule_ProvideViewFactory(module);
  }

  @Override
  public OrderPayContract.View get() {
    // A null view throws NullPointerException here, at injection time, instead of surfacing later
    // inside the presenter.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
