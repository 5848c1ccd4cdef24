/*
 * Pairs the message-details view and presenter: the presenter takes a message's uuid and status
 * through updateMsg, and the view is called back through notifyMessageUpdated.
 */
package com.teldevia.driver.module.main.mine.message.details;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;

public interface MessageDetailsContract {
    interface View extends IBaseView<Presenter> {
        void notifyMessageUpdated();
    }

    interface Presenter extends IBasePresenter {
        void updateMsg(String uuid, int status);
    }

}
