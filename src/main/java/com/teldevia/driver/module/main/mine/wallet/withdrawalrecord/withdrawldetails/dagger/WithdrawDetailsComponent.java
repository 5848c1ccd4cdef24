/*
 * Declares the injection component for the withdrawal details screen; it depends on AppComponent,
 * uses WithdrawDetailsModule, and offers inject as its only entry point.
 */
package com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.WithdrawDetailsActivity;

import dagger.Component;

@FragmentScrop
@Component(dependencies = AppComponent.class, modules = WithdrawDetailsModule.class)
public interface WithdrawDetailsComponent {

    void inject(WithdrawDetailsActivity withdrawDetailsActivity);
}
