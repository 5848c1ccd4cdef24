/*
 * Delegates each get() to the wrapped PriceInputModule's provideView. create offers a static way
 * to construct it, used by the input component.
 */
package com.teldevia.driver.module.order.price.dagger;

import com.teldevia.driver.module.order.price.PriceInputContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PriceInputModule_ProvideViewFactory
    implements Factory<PriceInputContract.View> {
  private final PriceInputModule priceInputModule;

  public PriceInputModule_ProvideViewFactory(PriceInputModule priceInputModule) {
    this.priceInputModule = priceInputModule;
  }

  @Override
  public PriceInputContract.View get() {
    // Converts a null view from the module into a NullPointerException with this message before
    // any consumer sees it.
    return Preconditions.checkNotNull(
        priceInputModule.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PriceInputContract.View> create(PriceInputModule priceInputModule) {
    return new PriceInputModule_ProvideViewFactory(priceInputModule);
  }
}
