/*
 * Holds the screen's view, handed in at construction, and offers it to the component as
 * WithdrawaleRecordContract.View so the presenter can be built with it.
 */
package com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.dagger;

import com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordContract;

import dagger.Module;
import dagger.Provides;

@Module
public class WithdrawaleRecordModule {
    private WithdrawaleRecordContract.View view;

    public WithdrawaleRecordModule(WithdrawaleRecordContract.View view) {
        this.view = view;
    }

    @Provides
    WithdrawaleRecordContract.View provideView() {
        return view;
    }
}
