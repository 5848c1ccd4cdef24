/*
 * Stores the view given to the constructor and hands it out as the PriceDetailContract.View
 * binding. Null is stored here but refused by the view factory.
 */
package com.teldevia.driver.module.order.price.dagger;

import com.teldevia.driver.module.order.price.PriceDetailContract;

import dagger.Module;
import dagger.Provides;

@Module
public class PriceDetailModule {
    private PriceDetailContract.View view;

    public PriceDetailModule(PriceDetailContract.View view) {
        this.view = view;
    }

    @Provides
    PriceDetailContract.View provideView() {
        return view;
    }
}
