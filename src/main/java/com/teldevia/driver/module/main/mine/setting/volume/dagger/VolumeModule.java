/*
 * Supplies the screen's view to the component. The activity passes itself in, and
 * provideVolumeContractView returns that same reference on every call.
 */
package com.teldevia.driver.module.main.mine.setting.volume.dagger;

import com.teldevia.driver.module.main.mine.setting.volume.VolumeContract;

import dagger.Module;
import dagger.Provides;

@Module
public class VolumeModule {

    private VolumeContract.View view;

    public VolumeModule(VolumeContract.View view) {
        this.view = view;
    }

    @Provides
    VolumeContract.View provideVolumeContractView() {
        return this.view;
    }
}
