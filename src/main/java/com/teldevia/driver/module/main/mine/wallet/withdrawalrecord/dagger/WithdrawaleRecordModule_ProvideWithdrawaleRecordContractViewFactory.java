/*
 * Adapts WithdrawaleRecordModule.provideView into a Provider that the component chains into the
 * presenter factory; it keeps the module and calls provideView again on every get().
 */
package com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.dagger;

import com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WithdrawaleRecordModule_ProvideWithdrawaleRecordContractViewFactory implements Factory<WithdrawaleRecordContract.View> {
    private final WithdrawaleRecordModule module;

    public WithdrawaleRecordModule_ProvideWithdrawaleRecordContractViewFactory(WithdrawaleRecordModule module) {
        this.module = module;
    }

    @Override
    public WithdrawaleRecordContract.View get() {
        // A module constructed with a null view fails here, at the first lookup, with a
        // NullPointerException instead of passing null on to the presenter.
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WithdrawaleRecordContract.View> create(WithdrawaleRecordModule module) {
        return new WithdrawaleRecordModule_ProvideWithdrawaleRecordContractViewFactory(module);
    }
}
