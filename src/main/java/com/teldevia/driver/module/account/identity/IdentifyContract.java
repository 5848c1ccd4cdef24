/*
 * Pairs the identity-check screen with its presenter: the presenter validates a phone number and
 * ID card, and the view opens the code step.
 */
package com.teldevia.driver.module.account.identity;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;

public interface IdentifyContract {
    interface View extends IBaseView<Presenter> {
        void navigateToCode(String phone, String id);

    }

    interface Presenter extends IBasePresenter {
        /**
         * 身份验证
         *
         * @param phone
         * @param idCard
         */
        void submitIdentity(String phone, String idCard);
    }
}
