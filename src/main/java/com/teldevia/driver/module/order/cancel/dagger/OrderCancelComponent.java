/*
 * Declares the component that injects OrderCancelActivity, drawing shared services from
 * AppComponent and the view from OrderCancelModule.
 */
package com.teldevia.driver.module.order.cancel.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.order.cancel.OrderCancelActivity;

import dagger.Component;

@FragmentScrop
@Component(
  dependencies = AppComponent.class,
  modules = {OrderCancelModule.class}
)
public interface OrderCancelComponent {

  void inject(OrderCancelActivity activity);
}
