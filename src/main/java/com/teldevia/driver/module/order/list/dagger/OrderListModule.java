/*
 * Supplies the view to the order-list component, returning the same instance given at construction
 * for every request.
 */
package com.teldevia.driver.module.order.list.dagger;

import com.teldevia.driver.module.order.list.OrderListContract;

import dagger.Provides;

@dagger.Module
public class OrderListModule {

    private OrderListContract.View view;

    public OrderListModule(OrderListContract.View view) {
        this.view = view;
    }

    @Provides
    OrderListContract.View provideView() {
        return this.view;
    }
}
