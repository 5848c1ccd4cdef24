package com.teldevia.driver.module.order.detail;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;
import com.teldevia.driver.data.entity.OrderCostEntity;
import com.teldevia.driver.module.vo.OrderVO;
import com.teldevia.driver.module.vo.PassengerVO;
import com.teldevia.driver.socket.SocketPushContent;

/**
 * Pairs the order detail screen with its presenter. The view renders the order, price and dialogs,
 * and the presenter holds the order uuid, driver type, cost and passenger and reports the pick-up.
 */
public interface OrderDetailContract {

    interface View extends IBaseView<Presenter> {

        void showPrice(double price);

        void dismissCashDialog();

        void showStartTripDialog();

        void showFinishDialog(SocketPushContent pushContent);

        void showOrderDetail(OrderVO order);

        void showErrorDialog(String error);

        void showPushDialog(SocketPushContent dialogContent);

        void showCashDialog();

        void navigateAndFinish(String orderUuid);

    }

    interface Presenter extends IBasePresenter {

        String getPassengerPhone();

        PassengerVO getPassenger();

        void loadOrderDetail(boolean refresh);

        String getOrderUuid();

        void setOrderUuid(String orderUuid);

        void rushOrder();

        OrderCostEntity getOrderCost();

        int getDriverType();

        void reportOnDuty();

        void startPolling();

        void clearRefreshFlag();

    }

}
