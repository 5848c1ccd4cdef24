/*
 * Pairs the password-change screen with its presenter: the presenter reports back through toLogin,
 * showRelogin and showError, and the view triggers resetPw and logout.
 */
package com.teldevia.driver.module.account.modify;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;

/**
 * 说明：密码修改
 */

public interface PwdModifyContract {

    interface View extends IBaseView<Presenter> {
        void toLogin();
        void showRelogin();
        void showError(int errCode, String msg);
    }

    interface Presenter extends IBasePresenter {
        void logout();
        /**
         * The new password comes first and the old one second.
         */
        void resetPw(String newPw, String oldPW);
    }
}
