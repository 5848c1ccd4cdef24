package com.teldevia.driver.module.order.detail;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;
import com.teldevia.driver.data.entity.OrderCostEntity;
import com.teldevia.driver.module.vo.OrderVO;
import com.teldevia.driver.module.vo.PassengerVO;
import com.teldevia.driver.socket.SocketPushContent;

/**
 * Pairs the order detail screen with its presenter. The view renders the order, price and dialogs,
 * and the presenter holds the order uuid, status, cost and passenger and starts the trip.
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

        void navigateAndFinish(String status);

    }

    interface Presenter extends IBasePresenter {

        String getOrderStatus();

        PassengerVO getPassenger();

        void loadOrderDetail();

        String getOrderUuid();

        void setOrderUuid(String orderUuid);

        void setCashPaid(boolean cashPaid);

        OrderCostEntity getOrderCost();

        int getDriverType();

        void startTrip();

        void onResume();

        void onPause();

    }

}
