/*
 * Keeps the view passed to its constructor and returns it as the PriceCheckContract.View binding.
 * A null view is stored but rejected later by the view factory.
 */
package com.teldevia.driver.module.order.price.dagger;

import com.teldevia.driver.module.order.price.PriceCheckContract;

import dagger.Module;
import dagger.Provides;

@Module
public class PriceCheckModule {
    private PriceCheckContract.View view;

    public PriceCheckModule(PriceCheckContract.View view) {
        this.view = view;
    }

    @Provides
    PriceCheckContract.View provideView() {
        return view;
    }
}
