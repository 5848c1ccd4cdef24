/*
 * Pairs the pool screen's view, which renders a list of order summaries, with its presenter, which
 * loads them; PoolPresenter answers loadOrders by calling showOrders.
 */
package com.teldevia.driver.module.order.pool;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;
import com.teldevia.driver.module.vo.OrderSummaryVO;

import java.util.List;

public interface PoolContract {
    interface View extends IBaseView<Presenter> {
        void showOrders(List<OrderSummaryVO> summaryVOS);
    }

    interface Presenter extends IBasePresenter {
        void loadOrders();
    }
}
