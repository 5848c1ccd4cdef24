/*
 * Declares the login screen's view and presenter pair. The presenter receives credentials and
 * stores the phone number and driver type. The view receives the results as callbacks: errors, a
 * banned account, navigation, identity checks and password visibility.
 */
package com.teldevia.driver.module.login;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;

public interface LoginContract {

    interface View extends IBaseView<Presenter> {

        void clearPassword();

        void openUserAgreement(String relativeUrl);

        void openIdentity(String phone);

        void navigateToMain();

        void showError(int resCode, String message);

        void showAccountBanned(String message);

        void setPasswordVisible(boolean visible);
    }

    interface Presenter extends IBasePresenter {

        void showUserAgreement();

        /**
         * LoginFragment always passes true for agree.
         */
        void login(String phone, String password, boolean agree);

        void saveDriverType(int driverType);

        String getSavedPhone();

        void savePhone(String phone);

        int getDriverType();
    }
}
