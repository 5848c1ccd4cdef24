/*
 * Pairs the payment screen's presenter and view interfaces. The view passes the driver's choices
 * and its lifecycle to the presenter. The presenter answers by showing prices, launching Alipay or
 * WeChat Pay, or reporting the outcome.
 */
package com.teldevia.driver.module.order.pay;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;
import com.teldevia.driver.data.entity.WxpayInfo;

public interface OrderPayContract {
    interface Presenter extends IBasePresenter {
        /**
         * 设置当前操作的订单
         */
        void setOrderUuid(String orderUuid);

        /**
         * 微信支付
         */
        void payByWechat(String localIpAddress);

        /**
         * 支付宝支付
         */
        void payByAlipay();

        /**
         * 余额支付
         */
        void payByBalance();

        /**
         * 获取司机类型
         */
        int getDriverType();

        /**
         * 获取订单编号
         */
        String getOrderUuid();

        /**
         * The activity calls these from its onCreate and onDestroy, and the presenter uses them to
         * join and leave the EventBus.
         */
        void onCreate();

        void onDestroy();
    }

    interface View extends IBaseView<Presenter> {
        /**
         * 显示价格
         */
        void showPrice(double price);

        /**
         * 调起支付宝
         */
        void launchAlipay(String alipayOrder);

        /**
         * 调起微信
         */
        void launchWxpay(WxpayInfo wxpayInfo);

        /**
         * 支付失败
         */
        void onPaymentFailed();

        /**
         * 支付成功
         */
        void onPaySuccess();

        /**
         * 关闭界面
         */
        void close();
    }
}
