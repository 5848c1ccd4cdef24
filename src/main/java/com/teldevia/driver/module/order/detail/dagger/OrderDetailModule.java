/*
 * Supplies the OrderDetailContract.View given at construction, so a component built with this
 * module injects that single view instance.
 */
package com.teldevia.driver.module.order.detail.dagger;

import com.teldevia.driver.module.order.detail.OrderDetailContract;

import dagger.Module;
import dagger.Provides;

@Module
public class OrderDetailModule {


    private OrderDetailContract.View view;

    public OrderDetailModule(OrderDetailContract.View view) {
        this.view = view;
    }

    @Provides
    OrderDetailContract.View provideView(){
        return view;
    }
}
