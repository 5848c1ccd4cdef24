/*
 * Dagger component for the settings screen; it takes objects from AppComponent plus the view from
 * SettingModule.
 */
package com.teldevia.driver.module.main.mine.setting.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.main.mine.setting.SettingActivity;

import dagger.Component;

@FragmentScrop
@Component(dependencies = AppComponent.class, modules = SettingModule.class)
public interface SettingComponent {

    /**
     * Injects SettingActivity's fields, using the wiring set up in DaggerSettingComponent.
     */
    void inject(SettingActivity settingActivity);
}
