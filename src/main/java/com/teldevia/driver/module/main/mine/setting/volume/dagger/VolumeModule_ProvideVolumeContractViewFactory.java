/*
 * Adapts VolumeModule's provider method to a Factory the component can hold. get() calls the
 * module each time and throws NullPointerException if the module returns null. A VolumeModule
 * built with a null view therefore fails when injection runs.
 */
package com.teldevia.driver.module.main.mine.setting.volume.dagger;

import com.teldevia.driver.module.main.mine.setting.volume.VolumeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VolumeModule_ProvideVolumeContractViewFactory implements Factory<VolumeContract.View> {
  private final VolumeModule module;

  public VolumeModule_ProvideVolumeContractViewFactory(VolumeModule module) {
    this.module = module;
  }

  @Override
  public VolumeContract.View get() {
    return Preconditions.checkNotNull(
        module.provideVolumeContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VolumeContract.View> create(VolumeModule module) {
    return new VolumeModule_ProvideVolumeContractViewFactory(module);
  }
}
