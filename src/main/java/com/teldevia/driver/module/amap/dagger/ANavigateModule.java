/*
 * Holds the view its creator passes in and hands that same instance to the injection graph as
 * ANavigateContract.View.
 */
package com.teldevia.driver.module.amap.dagger;

import com.teldevia.driver.module.amap.ANavigateContract;

import dagger.Provides;

@dagger.Module
public class ANavigateModule {

    private ANavigateContract.View view;

    public ANavigateModule(ANavigateContract.View view) {
        this.view = view;
    }

    @Provides
    ANavigateContract.View provideView() {
        return view;
    }

}
