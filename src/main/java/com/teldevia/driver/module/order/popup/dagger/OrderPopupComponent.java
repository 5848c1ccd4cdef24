/*
 * Declares a Dagger component, annotated with FragmentScrop, that injects OrderPopupFragment from
 * OrderPopupModule and the AppComponent it depends on.
 */
package com.teldevia.driver.module.order.popup.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.order.popup.OrderPopupFragment;

import dagger.Component;

@FragmentScrop
@Component(
  dependencies = {
    AppComponent.class
  },
  modules = {
    OrderPopupModule.class
  })
public interface OrderPopupComponent {
  void inject(OrderPopupFragment fragment);
  
}
