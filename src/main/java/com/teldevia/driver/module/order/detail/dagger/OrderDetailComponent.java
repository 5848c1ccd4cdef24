/*
 * Declares the injector for OrderDetailFragment under the FragmentScrop annotation, taking shared
 * dependencies from AppComponent and the fragment's view from OrderDetailModule.
 */
package com.teldevia.driver.module.order.detail.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.order.detail.OrderDetailFragment;

import dagger.Component;

@FragmentScrop
@Component(dependencies = AppComponent.class, modules = OrderDetailModule.class)
public interface OrderDetailComponent {
    void inject(OrderDetailFragment fragment);

}
