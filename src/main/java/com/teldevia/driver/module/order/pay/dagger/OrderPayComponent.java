/*
 * Declares the injector for OrderPayActivity, with the view taken from OrderPayModule and shared
 * repositories taken from AppComponent.
 */
package com.teldevia.driver.module.order.pay.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.order.pay.OrderPayActivity;

import dagger.Component;

@FragmentScrop
@Component(
  dependencies = AppComponent.class,
  modules = OrderPayModule.class
)
public interface OrderPayComponent {
    void inject(OrderPayActivity orderPayActivity);
}
