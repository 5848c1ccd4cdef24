/*
 * Adapts WithdrawalModule.provideView to a Dagger Factory, so the component can pass the module's
 * view on to the presenter factory. Each get asks the module again and rejects a null result.
 */
package com.teldevia.driver.module.main.mine.wallet.withdrawal.dagger;

import com.teldevia.driver.module.main.mine.wallet.withdrawal.WithdrawalContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WithdrawalModule_ProvideWithdrawalContractViewFactory
    implements Factory<WithdrawalContract.View> {
  private final WithdrawalModule module;

  public WithdrawalModule_ProvideWithdrawalContractViewFactory(WithdrawalModule module) {
    this.module = module;
  }

  @Override
  public WithdrawalContract.View get() {
    // A null from provideView throws a NullPointerException with this message rather than
    // injecting a null view.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WithdrawalContract.View> create(WithdrawalModule module) {
    return new WithdrawalModule_ProvideWithdrawalContractViewFactory(module);
  }
}
