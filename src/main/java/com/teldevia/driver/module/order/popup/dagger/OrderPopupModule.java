/*
 * Hands Dagger the OrderPopupContract.View given to its constructor, so the popup presenter can be
 * built around that view.
 */
package com.teldevia.driver.module.order.popup.dagger;

import com.teldevia.driver.module.order.popup.OrderPopupContract;

import dagger.Module;
import dagger.Provides;

@Module
public class OrderPopupModule {
    private OrderPopupContract.View view;

    public OrderPopupModule(OrderPopupContract.View view) {
        this.view = view;
    }


    @Provides
    OrderPopupContract.View provideView() {
        return view;
    }
}
