/*
 * Pairs the new-password screen with its presenter: the presenter takes the phone, code, ID card
 * and new password, and the view is told of success along with isNetCarUser.
 */
package com.teldevia.driver.module.account.newpwd;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;

public interface NewPwdContract {

    interface View extends IBaseView<Presenter> {
        void onResetSuccess(boolean isNetCarUser);

    }

    interface Presenter extends IBasePresenter {
        void resetPassword(String phone, String code, String idCard, String newpassword);
    }
}
