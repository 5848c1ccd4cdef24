/*
 * Pairs the about screen's view and presenter; the presenter's one operation yields the page path
 * that the activity loads.
 */
package com.teldevia.driver.module.main.mine.setting.about;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;

public interface AboutContract {

    interface Presenter extends IBasePresenter {

        String getAbout();
    }

    interface View extends IBaseView<Presenter> {


    }
}
