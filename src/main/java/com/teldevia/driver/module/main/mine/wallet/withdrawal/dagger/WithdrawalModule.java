/*
 * Holds the view given to its constructor and offers it to Dagger as the WithdrawalContract.View
 * binding that the presenter receives.
 */
package com.teldevia.driver.module.main.mine.wallet.withdrawal.dagger;

import com.teldevia.driver.module.main.mine.wallet.withdrawal.WithdrawalContract;

import dagger.Module;
import dagger.Provides;

/**
 * 为Component提供Activity的对象
 */
@Module
public class WithdrawalModule {

    private WithdrawalContract.View view;

    public WithdrawalModule(WithdrawalContract.View view) {
        this.view = view;
    }

    @Provides
    WithdrawalContract.View provideView() {
        return view;
    }
}
