/*
 * Declares the injection graph: AppComponent supplies the repositories, OrderComplainModule
 * supplies the view, and inject fills an OrderComplainActivity.
 */
package com.teldevia.driver.module.order.complain.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.order.complain.OrderComplainActivity;

import dagger.Component;

@FragmentScrop
@Component(
    dependencies = AppComponent.class,
    modules = OrderComplainModule.class
)
public interface OrderComplainComponent {
    void inject(OrderComplainActivity orderComplainActivity);
}
