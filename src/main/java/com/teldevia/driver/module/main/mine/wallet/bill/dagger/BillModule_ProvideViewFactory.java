/*
 * Supplies the bill presenter's view by asking BillModule for it and refusing null.
 * DaggerBillComponent builds one through create and hands it to the presenter factory.
 */
package com.teldevia.driver.module.main.mine.wallet.bill.dagger;

import com.teldevia.driver.module.main.mine.wallet.bill.BillContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BillModule_ProvideViewFactory implements Factory<BillContract.View> {
  private final BillModule module;

  public BillModule_ProvideViewFactory(BillModule module) {
    this.module = module;
  }

  /**
   * Asks the module on every call. A null view throws NullPointerException here rather than being
   * passed on to the presenter.
   */
  @Override
  public BillContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the module without a null check, so a null module shows up only as a
   * NullPointerException when get() first runs.
   */
  public static Factory<BillContract.View> create(BillModule module) {
    return new BillModule_ProvideViewFactory(module);
  }
}
