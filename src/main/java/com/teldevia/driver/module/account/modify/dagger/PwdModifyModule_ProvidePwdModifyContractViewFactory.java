/*
 * Adapts PwdModifyModule's provider method to a Factory. Each get() calls the module and rejects a
 * null result, so a module built with a null view fails on first use, not when it is constructed.
 */
package com.teldevia.driver.module.account.modify.dagger;

import com.teldevia.driver.module.account.modify.PwdModifyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PwdModifyModule_ProvidePwdModifyContractViewFactory
    implements Factory<PwdModifyContract.View> {
  private final PwdModifyModule module;

  public PwdModifyModule_ProvidePwdModifyContractViewFactory(PwdModifyModule module) {
    this.module = module;
  }

  @Override
  public PwdModifyContract.View get() {
    return Preconditions.checkNotNull(
        module.providePwdModifyContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator used by DaggerPwdModifyComponent.initialize to wrap the module passed to the
   * Builder.
   */
  public static Factory<PwdModifyContract.View> create(PwdModifyModule module) {
    return new PwdModifyModule_ProvidePwdModifyContractViewFactory(module);
  }
}
