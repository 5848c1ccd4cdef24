/*
 * Pairs the fare-check screen with its presenter. The View receives passenger details, the cost
 * breakdown, slider resets and the confirmation, while the Presenter holds the order id and rule
 * path and accepts fee submissions and refresh requests.
 */
package com.teldevia.driver.module.order.price;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;
import com.teldevia.driver.data.entity.OrderCostEntity;
import com.teldevia.driver.module.vo.PassengerVO;

public interface PriceCheckContract {

    interface Presenter extends IBasePresenter {

        String getOrderUuid();

        String getRulePath();

        void setOrderUuid(String orderUuid);

        void refreshOrder();

        /**
         * Any fee may be null, and the activity passes null for each fee left at zero.
         */
        void calculateCost(Integer highwayFee, Integer parkFee, Integer otherFee);

    }

    interface View extends IBaseView<Presenter> {

        void resetSlider();

        void showPassenger(PassengerVO passengerVO);

        void showCost(OrderCostEntity costEntity);

        void onOrderConfirmed();

    }

}
