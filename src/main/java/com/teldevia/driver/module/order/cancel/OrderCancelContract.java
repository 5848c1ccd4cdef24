/*
 * Pairs the cancel screen's presenter and view. The presenter loads reasons and a description and
 * submits a cancellation for the order id given through setOrderUuid. The view receives each
 * result through its show and success callbacks.
 */
package com.teldevia.driver.module.order.cancel;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;
import com.teldevia.driver.module.vo.CancelDesVO;
import com.teldevia.driver.module.vo.CancelReasonVO;

import java.util.List;

public interface OrderCancelContract {

  interface Presenter extends IBasePresenter {
    void loadCancelDescription();
    void cancelOrder(String reason);

    void setOrderUuid(String orderUuid);
    String getOrderUuid();

    void reqCancelMsg();
  }

  interface View extends IBaseView<Presenter> {
    void showCancelReasons(List<CancelReasonVO> list);

    void showCancelDescription(CancelDesVO desVO);

    void onCancelOrderSuccess(String orderUuid);
  }
}
