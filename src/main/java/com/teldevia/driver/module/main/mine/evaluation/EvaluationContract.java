/*
 * Pairs the evaluation screen with its presenter. The presenter loads the summary and comment
 * pages by number and reports the driver type; the view receives either the results or an error
 * code and message.
 */
package com.teldevia.driver.module.main.mine.evaluation;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;
import com.teldevia.driver.module.vo.CommentVO;
import com.teldevia.driver.module.vo.EvaluationVO;

import java.util.List;

public interface EvaluationContract {
    interface View extends IBaseView<Presenter> {
        void showEvaluation(EvaluationVO evaluateVO);

        void showError(int errorCode, String errorMessage);

        void showComments(List<CommentVO> commentVOList);
    }

    interface Presenter extends IBasePresenter {

        void loadEvaluation();

        int getDriverType();

        void loadComments(int page);
    }
}
