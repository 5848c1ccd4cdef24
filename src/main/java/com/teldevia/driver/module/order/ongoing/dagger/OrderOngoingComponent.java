/*
 * Declares the injector for OrderOngoingFragment. It is built from OrderOngoingModule plus what
 * AppComponent exposes, and it is marked with the FragmentScrop annotation.
 */
package com.teldevia.driver.module.order.ongoing.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.order.ongoing.OrderOngoingFragment;

import dagger.Component;

@FragmentScrop
@Component(modules = OrderOngoingModule.class, dependencies = AppComponent.class)
public interface OrderOngoingComponent {
    void inject(OrderOngoingFragment fragment);
}
