/*
 * Declares the Dagger component for the withdrawal screen: it takes the user repository from
 * AppComponent and the view from WithdrawalModule, and its inject method fills a
 * WithdrawalActivity.
 */
package com.teldevia.driver.module.main.mine.wallet.withdrawal.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.main.mine.wallet.withdrawal.WithdrawalActivity;

import dagger.Component;

/**
 * 注入该Activity,Application注入到该Component
 */
@FragmentScrop
@Component(
    dependencies = {
        AppComponent.class
    },
    modules = {
        WithdrawalModule.class
    }
)
public interface WithdrawalComponent {
    void inject(WithdrawalActivity activity);
}
