/*
 * Holds the view passed to the constructor and returns that same instance from provideView on
 * every call, making it available to the presenter.
 */
package com.teldevia.driver.module.order.complain.dagger;

import com.teldevia.driver.module.order.complain.OrderComplainContract;

import dagger.Provides;

@dagger.Module
public class OrderComplainModule {

    private OrderComplainContract.View mView;

    public OrderComplainModule(OrderComplainContract.View view) {
        this.mView = view;
    }

    @Provides
    OrderComplainContract.View provideView(){
        return mView;
    }

}
