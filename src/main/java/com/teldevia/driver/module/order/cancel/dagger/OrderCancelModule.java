/*
 * Hands the cancel screen's view, given at construction, to the graph so the presenter can receive
 * it as a dependency.
 */
package com.teldevia.driver.module.order.cancel.dagger;

import com.teldevia.driver.module.order.cancel.OrderCancelContract;

import dagger.Module;
import dagger.Provides;

@Module
public class OrderCancelModule {

  private OrderCancelContract.View view;

  public OrderCancelModule(OrderCancelContract.View view) {
    this.view = view;
  }

  @Provides
  OrderCancelContract.View provideView() {
    return view;
  }
}
