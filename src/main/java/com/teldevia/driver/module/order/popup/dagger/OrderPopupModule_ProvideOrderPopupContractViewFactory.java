/*
 * Adapts OrderPopupModule.provideView to Dagger's Factory, so the component can obtain the popup
 * view through a provider.
 */
package com.teldevia.driver.module.order.popup.dagger;

import com.teldevia.driver.module.order.popup.OrderPopupContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderPopupModule_ProvideOrderPopupContractViewFactory implements Factory<OrderPopupContract.View> {
  private final OrderPopupModule module;

  public OrderPopupModule_ProvideOrderPopupContractViewFactory(OrderPopupModule module) {
    this.module = module;
  }

  @Override
  public OrderPopupContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderPopupContract.View> create(OrderPopupModule module) {
    return new OrderPopupModule_ProvideOrderPopupContractViewFactory(module);
  }
}
