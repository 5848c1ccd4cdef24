/*
 * Pairs the settings presenter, which stores the screen-on flag and performs logout, with the view
 * that is told when logout succeeds.
 */
package com.teldevia.driver.module.main.mine.setting;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;

public interface SettingContract {

    interface Presenter extends IBasePresenter {

        void setScreenOn(boolean on);

        boolean isScreenOn();

        void logout();
    }

    interface View extends IBaseView<Presenter> {
        void onLogoutSuccess();

        void initView();
    }
}
