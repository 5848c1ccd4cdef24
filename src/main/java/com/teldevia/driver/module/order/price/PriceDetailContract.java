/*
 * Contract between the price detail screen and its presenter. The view only renders a cost entity.
 * The presenter holds the order id and offers three loaders that fetch the cost through different
 * requests; the screen starts one of them.
 */
package com.teldevia.driver.module.order.price;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;
import com.teldevia.driver.data.entity.OrderCostEntity;

public interface PriceDetailContract {

    interface View extends IBaseView<Presenter> {

        void showCost(OrderCostEntity entity);

    }

    interface Presenter extends IBasePresenter {
        void loadRealtimeFare();

        void setOrderUuid(String orderUuid);

        String getOrderUuid();

        String getPriceRules();

        void loadFareItems();

        void loadOrderFare();
    }

}
