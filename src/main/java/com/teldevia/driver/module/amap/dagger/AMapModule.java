/*
 * Holds the view its creator passes in and hands that same instance to the injection graph as
 * AMapContract.View.
 */
package com.teldevia.driver.module.amap.dagger;

import com.teldevia.driver.module.amap.AMapContract;

import dagger.Provides;

@dagger.Module
public class AMapModule {

    private AMapContract.View view;

    public AMapModule(AMapContract.View view) {
        this.view = view;
    }

    @Provides
    AMapContract.View provideView() {
        return view;
    }

}
