/*
 * Declares the injection entry point for PriceDetailActivity, combining AppComponent services with
 * the view from PriceDetailModule, under FragmentScrop.
 */
package com.teldevia.driver.module.order.price.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.order.price.PriceDetailActivity;

import dagger.Component;

@Component(
  dependencies = AppComponent.class,
  modules = PriceDetailModule.class
)
@FragmentScrop
public interface PriceDetailComponent {
    /**
     * 注入 view
     */
    void inject(PriceDetailActivity activity);
}
