/*
 * Wraps MineModule's provide method in a Factory, so the component can fetch the view on demand
 * through a Provider.
 */
package com.teldevia.driver.module.main.mine.dagger;

import com.teldevia.driver.module.main.mine.MineContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MineModule_ProvideMineContractViewFactory
    implements Factory<MineContract.View> {
  private final MineModule module;

  public MineModule_ProvideMineContractViewFactory(MineModule module) {
    this.module = module;
  }

  @Override
  public MineContract.View get() {
    // A module built with a null view passes construction, but this throws NullPointerException on
    // the first get.
    return Preconditions.checkNotNull(
        module.provideMineContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for the component; it only forwards the module to the constructor.
   */
  public static Factory<MineContract.View> create(MineModule module) {
    return new MineModule_ProvideMineContractViewFactory(module);
  }
}
