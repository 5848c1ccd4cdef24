/*
 * Declares the single injection entry point for the order settings fragment. Dagger builds it
 * through DaggerOrderSettingComponent, whose builder needs an AppComponent instance and an
 * OrderSettingModule.
 */
package com.teldevia.driver.module.order.setting.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.order.setting.OrderSettingFragment;

import dagger.Component;

/**
 * Component for the order-listening settings fragment. The repositories come from AppComponent and the view
 * from OrderSettingModule.
 */
@FragmentScrop
@Component(dependencies = AppComponent.class, modules = OrderSettingModule.class)
public interface OrderSettingComponent {
    void inject(OrderSettingFragment orderSettingFragment);
}
