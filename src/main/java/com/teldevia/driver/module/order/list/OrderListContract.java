/*
 * Pairs the order list screen's presenter and view. The view reports refresh, load-more and item
 * taps to the presenter. The presenter answers with page results, a reload request, or one of two
 * navigation calls chosen by the order's state.
 */
package com.teldevia.driver.module.order.list;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;
import com.teldevia.driver.module.vo.OrderSummaryVO;

import java.util.List;

public interface OrderListContract {

    interface Presenter extends IBasePresenter {

        void loadFirstPage();

        void loadNextPage();

        int getDriverType();

        void reqOrderDetail(String orderUuid);
    }

    interface View extends IBaseView<Presenter> {

        /**
         * Called by the presenter after an order detail request fails, so that the first page is
         * fetched again.
         */
        void reloadOrders();

        void showFirstPage(List<OrderSummaryVO> orderSummaryVOList);

        void showNextPage(List<OrderSummaryVO> orderSummaryVOList);

        void navigateTo(String orderUuid);

        void openOrderDetail(String orderUuid);
    }
}
