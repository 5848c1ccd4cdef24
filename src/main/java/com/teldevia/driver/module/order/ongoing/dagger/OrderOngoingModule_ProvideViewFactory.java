/*
 * Adapts OrderOngoingModule.provideView to a Provider, so the component can hand the view to the
 * presenter factory.
 */
package com.teldevia.driver.module.order.ongoing.dagger;

import com.teldevia.driver.module.order.ongoing.OrderOngoingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderOngoingModule_ProvideViewFactory
    implements Factory<OrderOngoingContract.View> {
  private final OrderOngoingModule module;

  public OrderOngoingModule_ProvideViewFactory(OrderOngoingModule module) {  
    this.module = module;
  }

  public static Factory<OrderOngoingContract.View> create(OrderOngoingModule module) {  
    return new OrderOngoingModule_ProvideViewFactory(module);
  }

  @Override
  public OrderOngoingContract.View get() {  
    // The module is called again on every get(). A null view given to the module surfaces here as
    // a NullPointerException, not when the module is constructed.
    return Preconditions.checkNotNull(module.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
