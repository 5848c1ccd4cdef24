/*
 * Declares the bill screen's injector. The builder in DaggerBillComponent supplies a BillModule
 * and an AppComponent, and inject then fills BillActivity's injected fields before they are used.
 */
package com.teldevia.driver.module.main.mine.wallet.bill.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.main.mine.wallet.bill.BillActivity;

import dagger.Component;

/**
 * Component for the bill screen. The repositories come from AppComponent and the view
 * from BillModule.
 */
@FragmentScrop
@Component(dependencies = AppComponent.class, modules = BillModule.class)
public interface BillComponent {
    void inject(BillActivity billActivity);
}
