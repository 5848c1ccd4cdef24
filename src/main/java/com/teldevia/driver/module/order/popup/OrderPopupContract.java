/*
 * Declares both sides of the order popup. View holds the calls the presenter uses to render an
 * order, countdowns and failure states. Presenter holds the calls the view uses to load, grab,
 * ignore and release an order.
 */
package com.teldevia.driver.module.order.popup;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;
import com.teldevia.driver.module.vo.OrderVO;

public interface OrderPopupContract {

    interface View extends IBaseView<Presenter> {

        Context getContext();

        void showOrder(OrderVO orderVO, LatLng currentLatLng);

        void showSlideUp();

        void showSlideDown();

        /**
         * In OrderPopupFragment only type 1 leaves the grab button clickable. Type 0 and any other
         * value disable it, each with its own label.
         */
        void updateGrabCountdown(int countdown, int type);

        void setAssigned();

        void showOrderInvalid(int countdown, String content);

        void showGrabFailed(int countdown, String errorTitle, String errorMsg);

        void openOrderDetailAndFinish(String orderUuid);

        void finishPage();

        void hideIgnoreButton();
    }

    interface Presenter extends IBasePresenter {
        void setOrderUuid(String orderUuid);

        void loadOrder();

        void grabOrder();

        void ignoreOrder();

        String getOrderUuid();

        void release();

        int getDriverType();
    }
}
