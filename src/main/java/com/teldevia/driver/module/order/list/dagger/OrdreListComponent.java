/*
 * Declares the injection entry point for the order-list fragment, with repositories coming from
 * AppComponent and the view from OrderListModule.
 */
package com.teldevia.driver.module.order.list.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.order.list.OrderListFragment;

import dagger.Component;

@FragmentScrop
@Component(dependencies = AppComponent.class, modules = OrderListModule.class)
public interface OrdreListComponent {
    void injectFragment(OrderListFragment fragment);
}
