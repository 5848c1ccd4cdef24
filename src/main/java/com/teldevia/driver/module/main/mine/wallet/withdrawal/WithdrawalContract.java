/*
 * Pairs the withdrawal screen with its presenter. The view calls loadWithdrawalInfo and
 * withdrawal, and the presenter answers with showWithdrawalInfo, onWithdrawalSuccess or showError.
 * The View's base type is parameterised with MyWalletContract.Presenter.
 */
package com.teldevia.driver.module.main.mine.wallet.withdrawal;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;
import com.teldevia.driver.module.main.mine.wallet.MyWalletContract;
import com.teldevia.driver.module.vo.WithdrawalVO;

public interface WithdrawalContract {
    interface Presenter extends IBasePresenter {
        void withdrawal(String money, String collectAccount, int type, String password);//申请提现

        void loadWithdrawalInfo();
    }

    interface View extends IBaseView<MyWalletContract.Presenter> {
        void showWithdrawalInfo(WithdrawalVO withdrawalVO);

        void onWithdrawalSuccess();

        void showError(int code, String msg);
    }
}
