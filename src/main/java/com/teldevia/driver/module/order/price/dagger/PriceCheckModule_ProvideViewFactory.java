/*
 * Supplies PriceCheckContract.View by asking the wrapped PriceCheckModule on each get(). create is
 * a static shortcut for the constructor, used by the price-check component.
 */
package com.teldevia.driver.module.order.price.dagger;

import com.teldevia.driver.module.order.price.PriceCheckContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PriceCheckModule_ProvideViewFactory
    implements Factory<PriceCheckContract.View> {
  private final PriceCheckModule priceCheckModule;

  public PriceCheckModule_ProvideViewFactory(PriceCheckModule priceCheckModule) {
    this.priceCheckModule = priceCheckModule;
  }

  @Override
  public PriceCheckContract.View get() {
    // A null view from the module becomes a NullPointerException carrying this message, so a
    // presenter never receives null.
    return Preconditions.checkNotNull(
        priceCheckModule.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PriceCheckContract.View> create(PriceCheckModule priceCheckModule) {
    return new PriceCheckModule_ProvideViewFactory(priceCheckModule);
  }
}
