/*
 * Holds the view passed to its constructor and returns that same instance whenever
 * PwdModifyContract.View is requested within the component.
 */
package com.teldevia.driver.module.account.modify.dagger;

import com.teldevia.driver.module.account.modify.PwdModifyContract;

import dagger.Module;
import dagger.Provides;

@Module
public class PwdModifyModule {

    private PwdModifyContract.View view;

    public PwdModifyModule(PwdModifyContract.View view) {
        this.view = view;
    }

    @Provides
    PwdModifyContract.View providePwdModifyContractView() {
        return view;
    }
}
