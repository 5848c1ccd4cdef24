/*
 * Supplies the change-address presenter's view by delegating to ChangeAddrModule and failing on
 * null. DaggerChangeAddrComponent obtains one through create.
 */
package com.teldevia.driver.module.order.address.dagger;

import com.teldevia.driver.module.order.address.ChangeAddrContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeAddrModule_ProvideViewFactory implements Factory<ChangeAddrContract.View> {
  /**
   * Kept for the factory's lifetime; get() never caches what it returns.
   */
  private final ChangeAddrModule module;

  public ChangeAddrModule_ProvideViewFactory(ChangeAddrModule module) {
    this.module = module;
  }

  /**
   * Asks the module on every call. A null view throws NullPointerException here rather than being
   * passed on to the presenter.
   */
  @Override
  public ChangeAddrContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the module unchecked, so a null module only shows up as a NullPointerException when
   * get() is first called.
   */
  public static Factory<ChangeAddrContract.View> create(ChangeAddrModule module) {
    return new ChangeAddrModule_ProvideViewFactory(module);
  }
}
