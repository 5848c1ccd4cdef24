/*
 * Carries the bill screen's view into the graph. provideView returns the same reference every
 * time, and BillModule_ProvideViewFactory is what calls it and rejects null.
 */
package com.teldevia.driver.module.main.mine.wallet.bill.dagger;

import com.teldevia.driver.module.main.mine.wallet.bill.BillContract;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the screen to the graph as its presenter's view.
 */
@Module
public class BillModule {

    /**
     * Kept as given; a null view is only caught when the factory's get() runs.
     */
    private BillContract.View view;

    public BillModule(BillContract.View view) {
        this.view = view;
    }

    @Provides
    BillContract.View provideView() {
        return view;
    }
}
