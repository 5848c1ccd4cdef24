/*
 * Defines both sides of the price screen. The presenter takes an order id and the two driver
 * actions; the view receives the result of each action and the passenger to display.
 */
package com.teldevia.driver.module.order.price;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;
import com.teldevia.driver.module.vo.PassengerVO;

public interface PriceInputContract {
    interface Presenter extends IBasePresenter {
        void setOrderUuid(String uuid);

        String getOrderUuid();

        void submitPrice(String price);

        void receiveCash();
    }

    interface View extends IBaseView<Presenter> {
        void onPriceUpdated(String orderUuid, double fare);

        void onReceiveCashSuccess();

        void showPassengerInfo(PassengerVO passenger);
    }
}
