/*
 * Gives the wallet presenter its view by calling MyWalletModule.provideView and failing fast on
 * null. DaggerMyWalletComponent creates it through create.
 */
package com.teldevia.driver.module.main.mine.wallet.dagger;

import com.teldevia.driver.module.main.mine.wallet.MyWalletContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyWalletModule_ProvideViewFactory implements Factory<MyWalletContract.View> {
  private final MyWalletModule module;

  public MyWalletModule_ProvideViewFactory(MyWalletModule module) {
    this.module = module;
  }

  /**
   * Asks the module on every call. A null view throws NullPointerException here rather than being
   * passed on to the presenter.
   */
  @Override
  public MyWalletContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the module as passed, so a null module surfaces only as a NullPointerException on the
   * first get().
   */
  public static Factory<MyWalletContract.View> create(MyWalletModule module) {
    return new MyWalletModule_ProvideViewFactory(module);
  }
}
