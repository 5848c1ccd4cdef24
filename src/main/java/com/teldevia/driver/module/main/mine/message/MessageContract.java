/*
 * Defines both sides of the message screen. The view receives a full first page, appended pages, a
 * delete success, or an error code with its text. The presenter offers first-page, next-page and
 * delete-all actions.
 */
package com.teldevia.driver.module.main.mine.message;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;
import com.teldevia.driver.module.vo.MessageVO;

import java.util.List;

public interface MessageContract {

    interface View extends IBaseView<Presenter> {
        void showError(int code, String msg);

        void showMessages(List<MessageVO> messages);

        void appendMessages(List<MessageVO> messages);

        void onDeleteSuccess();
    }

    interface Presenter extends IBasePresenter {
        void loadFirstPage();

        void loadNextPage();

        void deleteAll();
    }
}
