/*
 * Declares the component that injects VolumeActivity under the FragmentScrop annotation. It takes
 * bindings from AppComponent and VolumeModule.
 */
package com.teldevia.driver.module.main.mine.setting.volume.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.main.mine.setting.volume.VolumeActivity;

import dagger.Component;

@FragmentScrop
@Component(dependencies = AppComponent.class, modules = VolumeModule.class)
public interface VolumeComponent {

    public void inject(VolumeActivity activity);
}
