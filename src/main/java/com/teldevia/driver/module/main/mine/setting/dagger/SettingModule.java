/*
 * Keeps the view given at construction and returns that same instance whenever
 * SettingContract.View is requested for the settings presenter.
 */
package com.teldevia.driver.module.main.mine.setting.dagger;

import com.teldevia.driver.module.main.mine.setting.SettingContract;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingModule {

    private SettingContract.View view;

    public SettingModule(SettingContract.View view) {
        this.view = view;
    }

    @Provides
    SettingContract.View provideSettingContractView(){
        return view;
    }
}
