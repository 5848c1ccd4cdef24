/*
 * Defines the two-way contract between the ongoing-order screen and its presenter. The presenter
 * receives the order id, lifecycle calls, tracking switches, fare requests and the pickup action.
 * It pushes results back to the view as order data, address, price, fare, mileage, duration,
 * counts and errors. The view also handles socket pushes and can close itself to the main screen
 * with a message. The view's getContext gives the presenter an Android Context without depending
 * on a concrete screen class.
 */
package com.teldevia.driver.module.order.ongoing;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;
import com.teldevia.driver.module.vo.AddressVO;
import com.teldevia.driver.module.vo.OrderVO;
import com.teldevia.driver.socket.SocketPushContent;

public interface OrderOngoingContract {

    interface View extends IBaseView<Presenter> {

        void showError(String message);

        /**
         * 展示地址
         */
        void showAddress(AddressVO address);

        /**
         * 响应SOCKET推送
         */
        void onSocketPush(SocketPushContent event);

        void showPrice(double price);

        void resetSlideView();

        void showMileage(double mileage);

        void showFare(double fare);

        void showDuration(double duration);

        void openMainAndFinish(String message);

        /**
         * 展示界面数据
         */
        void showOrder(OrderVO order);

        Context getContext();

        /**
         * Both values are boxed Integer, so an implementation must allow either argument to be
         * null.
         */
        void showCounts(Integer distance, Integer duration);
    }

    /**
     * Besides the actions, it exposes order state that the View reads back directly: driver type,
     * address, current location and passenger phone.
     */
    interface Presenter extends IBasePresenter {
        void onCreate();
        /**
         * 设置订单 id
         */
        void setOrderUuid(String orderId);

        /**
         * 开启行程追踪
         */
        void setTracking(boolean start);

        /**
         * 获取实时里程，费用
         */
        void getRealtimeFare(String orderId);

        /**
         * 获取地址
         */
        AddressVO getAddress();

        /**
         * 点击了接乘客
         */
        void onPickup();

        /**
         * 页面销毁时停止轨迹处理和事件接收
         */
        void onDestroy();

        /**
         * 获取司机类型
         */
        int getDriverType();

        /**
         * 返回当前位置
         */
        LatLng getCurrentLocation();

        String getPassengerPhone();
    }
}
