/*
 * Wraps a PriceDetailModule and returns its view on each get(). The static create method is how
 * the detail component builds it.
 */
package com.teldevia.driver.module.order.price.dagger;

import com.teldevia.driver.module.order.price.PriceDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PriceDetailModule_ProvideViewFactory
    implements Factory<PriceDetailContract.View> {
  private final PriceDetailModule priceDetailModule;

  public PriceDetailModule_ProvideViewFactory(PriceDetailModule priceDetailModule) {
    this.priceDetailModule = priceDetailModule;
  }

  @Override
  public PriceDetailContract.View get() {
    // Throws NullPointerException with this message if the module's view is null, instead of
    // passing null along.
    return Preconditions.checkNotNull(
        priceDetailModule.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PriceDetailContract.View> create(PriceDetailModule priceDetailModule) {
    return new PriceDetailModule_ProvideViewFactory(priceDetailModule);
  }
}
