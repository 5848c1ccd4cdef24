/*
 * Carries the change-address screen's view into the graph. Every provideView call returns the one
 * reference passed to the constructor, which ChangeAddrModule_ProvideViewFactory then checks for
 * null.
 */
package com.teldevia.driver.module.order.address.dagger;

import com.teldevia.driver.module.order.address.ChangeAddrContract;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the screen to the graph as its presenter's view.
 */
@Module
public class ChangeAddrModule {

    /**
     * Kept as given; a null view is only caught when the factory's get() runs.
     */
    private ChangeAddrContract.View view;

    public ChangeAddrModule(ChangeAddrContract.View view) {
        this.view = view;
    }

    @Provides
    ChangeAddrContract.View provideView() {
        return view;
    }
}
