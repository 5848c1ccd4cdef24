/*
 * Dagger module that holds the DutyContract.View given at construction and provides that same
 * instance whenever the view is requested.
 */
package com.teldevia.driver.module.main.duty.dagger;

import com.teldevia.driver.module.main.duty.DutyContract;

import dagger.Module;
import dagger.Provides;

@Module
public class DutyModule {

    private DutyContract.View view;

    public DutyModule(DutyContract.View view) {
        this.view = view;
    }

    @Provides
    DutyContract.View provideDutyContractView() {
        return view;
    }
}
