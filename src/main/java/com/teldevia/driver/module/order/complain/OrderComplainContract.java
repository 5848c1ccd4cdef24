/*
 * Defines both sides of the order complaint screen. The view shows reasons and a complaint's
 * status; the presenter holds the order UUID, reports the driver type, submits a complaint, and
 * queries the complaint status and the reason list.
 */
package com.teldevia.driver.module.order.complain;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;
import com.teldevia.driver.module.vo.ComplainVO;

import java.util.List;

public interface OrderComplainContract {

    interface View extends IBaseView<Presenter> {
        void showComplains(List<ComplainVO> complainVOList);

        /**
         * isDealing true means the complaint is still being handled, and the view then shows the
         * dealing text instead of result.
         */
        void showComplainStatus(String order_uuid, String tag, String result, boolean isDealing);

        void showDealingState(String order_uuid, String tag);
    }

    interface Presenter extends IBasePresenter {

        void setOrderUuid(String uuid);
        int getDriverType();
        /**
         * 提交订单投诉
         */
        void submitComplain(String tag);

        /**
         * Get complain's order UUID
         */
        String getOrderUuid();

        /**
         * 查询订单投诉状态
         */
        void queryComplainStatus();

        /**
         * 查询订单投诉信息
         */
        void reqComplainMsg();
    }
}
