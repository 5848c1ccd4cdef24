/*
 * Pairs the withdrawal details screen with its presenter: the presenter loads one record by its
 * cash id, and the view renders the resulting WithdrawDetailVO.
 */
package com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;
import com.teldevia.driver.module.vo.WithdrawDetailVO;

public interface WithdrawDetailsContract {

    interface View extends IBaseView<Presenter> {

        void showWithdrawDetails(WithdrawDetailVO vo);
    }

    interface Presenter extends IBasePresenter {

        void loadWithdrawDetails(String cashUuid);
    }

}
