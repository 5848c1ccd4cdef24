/*
 * Declares the injection entry point for PriceCheckActivity, drawing shared services from
 * AppComponent and the view from PriceCheckModule, under FragmentScrop.
 */
package com.teldevia.driver.module.order.price.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.order.price.PriceCheckActivity;

import dagger.Component;

@Component(
  dependencies = AppComponent.class,
  modules = PriceCheckModule.class
)
@FragmentScrop
public interface PriceCheckComponent {
    /**
     * 注入 view
     */
    void inject(PriceCheckActivity activity);
}
