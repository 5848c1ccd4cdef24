/*
 * Two-way contract for the SMS step: the activity calls sendCode and verifyCode, and CodePresenter
 * answers through onCodeSent and navigateToNewPwd, after the matching server request has
 * succeeded.
 */
package com.teldevia.driver.module.account.code;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;

/**
 * SMS code screen: the presenter sends the code to the phone and verifies what the driver typed,
 * then the view moves on to setting the new password.
 */
public interface CodeContract {
    /**
     * Progress dialogs, toasts and isActive, all used by CodePresenter, come from IBaseView rather
     * than from this interface.
     */
    interface View extends IBaseView<Presenter> {
        /**
         * Called once the server has sent the code; the view blocks resending for a while.
         */
        void onCodeSent();

        /**
         * Receives the code that the server accepted.
         */
        void navigateToNewPwd(String code);
    }

    /**
     * Both calls take the raw phone and code; encoding happens inside the presenter.
     */
    interface Presenter extends IBasePresenter {
        /**
         * 发送验证码
         */
        void sendCode(String phone);

        /**
         * 校验验证码
         */
        void verifyCode(String phone, String code);
    }
}
