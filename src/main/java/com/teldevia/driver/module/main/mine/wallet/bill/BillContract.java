/*
 * Pairs the bill screen with its presenter. In BillPresenter, refreshBills answers through
 * showBills, which replaces the list, and loadMoreBills answers through appendBills, which extends
 * it.
 */
package com.teldevia.driver.module.main.mine.wallet.bill;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;
import com.teldevia.driver.module.vo.BillVO;

public interface BillContract {
  interface View extends IBaseView<Presenter> {
      void showBills(BillVO billVO);
      void appendBills(BillVO billVO);
  }

  interface Presenter extends IBasePresenter {
      void refreshBills(int mode,String start,String end,String billType);
      void loadMoreBills(int mode,String start, String end,String billType);
  }
}
