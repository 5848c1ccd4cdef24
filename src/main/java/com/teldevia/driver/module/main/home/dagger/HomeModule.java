/*
 * Holds the view passed at construction and returns it from its provider method, for use by the
 * presenter factory.
 */
package com.teldevia.driver.module.main.home.dagger;

import com.teldevia.driver.module.main.home.HomeContract;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeModule {

    private HomeContract.View view;

    public HomeModule(HomeContract.View view) {
        this.view = view;
    }

    @Provides
    HomeContract.View provideHomeContractView() {
        return view;
    }
}
