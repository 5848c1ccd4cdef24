/*
 * Hands the screen's view to the graph: the constructor stores it as given, and provideView
 * returns that same reference on every request.
 */
package com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.dagger;

import com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.WithdrawDetailsContract;

import dagger.Provides;

@dagger.Module
public class WithdrawDetailsModule {
    private WithdrawDetailsContract.View view;

    public WithdrawDetailsModule(WithdrawDetailsContract.View view){
        this.view=view;
    }

    @Provides
    WithdrawDetailsContract.View provideView(){
        return view;
    }

}
