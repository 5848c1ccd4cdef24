/*
 * Pairs the record screen's view and presenter: the presenter loads one page by number, and the
 * view receives that page as a list of records to show.
 */
package com.teldevia.driver.module.main.mine.wallet.withdrawalrecord;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;
import com.teldevia.driver.module.main.mine.wallet.MyWalletContract;
import com.teldevia.driver.module.vo.WithdrawaleRecordVO;

import java.util.List;

public interface WithdrawaleRecordContract {
    interface View extends IBaseView<MyWalletContract.Presenter> {
        void showRecords(List<WithdrawaleRecordVO> list);
    }

    interface Presenter extends IBasePresenter {
        void loadRecords(int page);
    }
}
