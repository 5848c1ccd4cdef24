/*
 * Holds the view from its constructor and exposes it as the PriceInputContract.View binding. A
 * null view passes here but fails in the view factory.
 */
package com.teldevia.driver.module.order.price.dagger;

import com.teldevia.driver.module.order.price.PriceInputContract;

import dagger.Module;
import dagger.Provides;

@Module
public class PriceInputModule {
    private PriceInputContract.View view;

    public PriceInputModule(PriceInputContract.View view) {
        this.view = view;
    }

    @Provides
    PriceInputContract.View provideView() {
        return view;
    }
}
