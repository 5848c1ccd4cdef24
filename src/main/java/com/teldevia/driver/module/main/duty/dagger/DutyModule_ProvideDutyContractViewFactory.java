/*
 * Dagger factory that asks DutyModule for the view on each get; DaggerDutyComponent creates it
 * through create.
 */
package com.teldevia.driver.module.main.duty.dagger;

import com.teldevia.driver.module.main.duty.DutyContract;

import dagger.internal.Factory;

public final class DutyModule_ProvideDutyContractViewFactory
    implements Factory<DutyContract.View> {
  private final DutyModule module;

  public DutyModule_ProvideDutyContractViewFactory(DutyModule module) {
    this.module = module;
  }

  @Override
  public DutyContract.View get() {
    // The module's view is returned as is; a null view fails here with NullPointerException when
    // it is requested, not when the module is built.
    DutyContract.View provided = module.provideDutyContractView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DutyContract.View> create(DutyModule module) {
    return new DutyModule_ProvideDutyContractViewFactory(module);
  }
}
