package com.teldevia.driver.module.main.duty;

import android.content.Context;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;

/**
 * 出车页视图与控制者接口
 */
public interface DutyContract {
    /**
     * Presenter side of the duty panel: duty status, going on or off duty, and order detail
     * requests.
     */
    interface Presenter extends IBasePresenter {

        /**
         * 查询出车状态
         */
        void queryDutyStatus();

        /**
         * 出车
         */
        void goOnDuty();

        /**
         * 收车
         */
        void goOffDuty();

        /**
         * 请求订单详情以及弹窗
         *
         * @param orderUuid   订单号
         * @param assign 排单订单
         */
        void reqOrderDetail(String orderUuid, boolean assign);

    }

    /**
     * View side. Three readiness setters decide whether on-duty shows as listening or connecting.
     */
    interface View extends IBaseView<Presenter> {

        /**
         * 显示弹窗
         *
         * @param orderUuid    订单Uuid
         * @param assign  排单订单
         */
        void showOrderPopup(String orderUuid, boolean assign);

        /**
         * 显示出车状态
         */
        void showOnDutyState();

        /**
         * 显示收车状态
         */
        void showOffDutyState();

        /**
         * 显示正在连接服务器的等待视图
         */
        void showConnecting();

        /**
         * 获取View所在的Context
         * @return Context
         */
        Context getContext();

        /**
         * 设置服务初始化成功
         * @param value 值
         */
        void setSocketReady(boolean value);

        /**
         * 设置网络连接成功
         * @param value 值
         */
        void setNetworkReady(boolean value);

        /**
         * 设置定位成功
         * @param value 值
         */
        void setLocationReady(boolean value);
    }

}
