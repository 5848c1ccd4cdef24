/*
 * Holds the view given at construction and returns that same instance from provideView(), so every
 * presenter made from one module gets that one view.
 */
package com.teldevia.driver.module.order.setting.dagger;

import com.teldevia.driver.module.order.setting.OrderSettingContract;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the screen to the graph as its presenter's view.
 */
@Module
public class OrderSettingModule {

    /**
     * Kept as given; a null view is only caught when the factory's get() runs.
     */
    private OrderSettingContract.View view;

    public OrderSettingModule(OrderSettingContract.View view) {
        this.view = view;
    }

    @Provides
    OrderSettingContract.View provideView() {
        return view;
    }
}
