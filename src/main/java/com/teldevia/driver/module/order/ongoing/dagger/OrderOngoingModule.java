/*
 * Supplies the fragment's view to the graph. The view given to the constructor is held and
 * returned unchanged by every provideView call.
 */
package com.teldevia.driver.module.order.ongoing.dagger;

import com.teldevia.driver.module.order.ongoing.OrderOngoingContract;

import dagger.Module;
import dagger.Provides;

@Module
public class OrderOngoingModule {

    private OrderOngoingContract.View view;

    public OrderOngoingModule(OrderOngoingContract.View view) {
        this.view = view;
    }

    @Provides
    OrderOngoingContract.View provideView() {
        return view;
    }
}
