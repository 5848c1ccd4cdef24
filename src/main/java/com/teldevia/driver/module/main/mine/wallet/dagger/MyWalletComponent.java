/*
 * Declares how MyWalletActivity is injected. A caller builds DaggerMyWalletComponent with a
 * MyWalletModule and an AppComponent, then calls inject before reading the activity's injected
 * fields.
 */
package com.teldevia.driver.module.main.mine.wallet.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.main.mine.wallet.MyWalletActivity;

import dagger.Component;

/**
 * Component for the wallet screen. The repositories come from AppComponent and the view
 * from MyWalletModule.
 */
@FragmentScrop
@Component(dependencies = AppComponent.class, modules = MyWalletModule.class)
public interface MyWalletComponent {
    void inject(MyWalletActivity myWalletActivity);
}
