/*
 * Pairs the feedback screen's view and presenter. The presenter loads one page of feedback or
 * submits new text; the view receives the list, a submit success, or an error code with its
 * message.
 */
package com.teldevia.driver.module.main.mine.help.feedback;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;
import com.teldevia.driver.module.vo.FeedbackVO;

import java.util.List;

public interface FeedbackContract{
    interface Presenter extends IBasePresenter{
        void loadFeedbacks(int page);
        void submitFeedback(String content);
    }

    interface View extends IBaseView<Presenter>{
        void onPushSuccess();
        void showError(int errCode, String message);
        void showFeedbacks(List<FeedbackVO> feedbackVOs);
    }
}
