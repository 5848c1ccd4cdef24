/*
 * Declares the injector for WithdrawaleRecordActivity, drawing shared objects from AppComponent
 * and the screen's view from WithdrawaleRecordModule, under the FragmentScrop annotation.
 */
package com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordActivity;

import dagger.Component;

@FragmentScrop
@Component(
    dependencies = AppComponent.class,
    modules = WithdrawaleRecordModule.class

)
public interface WithdrawaleRecordComponent {
  void inject(WithdrawaleRecordActivity activity);
}
