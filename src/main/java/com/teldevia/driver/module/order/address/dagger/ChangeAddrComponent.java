/*
 * Declares the change-address screen's injector. DaggerChangeAddrComponent implements it, and its
 * builder must be given a ChangeAddrModule and an AppComponent before inject fills
 * ChangeAddrActivity.
 */
package com.teldevia.driver.module.order.address.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.order.address.ChangeAddrActivity;

import dagger.Component;

/**
 * Component for the change-address screen. The repositories come from AppComponent and the view
 * from ChangeAddrModule.
 */
@FragmentScrop
@Component(dependencies = AppComponent.class, modules = ChangeAddrModule.class)
public interface ChangeAddrComponent {
    void inject(ChangeAddrActivity changeAddrActivity);
}
