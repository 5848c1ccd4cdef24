/*
 * Pairs the Mine tab's view and presenter: the presenter loads a DriverEntity through loadDriver
 * and returns it to the view through showDriver.
 */
package com.teldevia.driver.module.main.mine;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;
import com.teldevia.driver.data.entity.DriverEntity;

/**
 * "Mine" tab: the presenter loads the driver's profile and the view shows it next to the entries
 * to the driver's own pages.
 */
public interface MineContract {

    interface View extends IBaseView<Presenter> {

        /**
         * May be given null; MineFragment then leaves the card unchanged.
         */
        void showDriver(DriverEntity driver);
    }

    interface Presenter extends IBasePresenter {

        /**
         * Local copy first, the server when there is none. Nothing is loaded while logged out.
         */
        void loadDriver();
    }
}
