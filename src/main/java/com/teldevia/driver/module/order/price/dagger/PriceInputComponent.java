/*
 * Declares the injection entry point for PriceInputActivity, using AppComponent services plus the
 * view from PriceInputModule, under FragmentScrop.
 */
package com.teldevia.driver.module.order.price.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.order.price.PriceInputActivity;

import dagger.Component;

@Component(
  dependencies = AppComponent.class,
  modules = PriceInputModule.class
)
@FragmentScrop
public interface PriceInputComponent {
    /**
     * 注入 view
     */
    void inject(PriceInputActivity activity);
}
