/*
 * Keeps the view handed in by the caller and returns it as the OrderPayContract.View binding. A
 * null view passes the constructor and fails only when the provider's get() runs.
 */
package com.teldevia.driver.module.order.pay.dagger;

import com.teldevia.driver.module.order.pay.OrderPayContract;

import dagger.Provides;

@dagger.Module
public class OrderPayModule {

    private OrderPayContract.View view;

    public OrderPayModule(OrderPayContract.View view) {
        this.view = view;
    }

    @Provides
    OrderPayContract.View provideView() {
        return view;
    }
}
