/*
 * Loads the rating summary and comment pages from UserRepository, converts them to view objects
 * and passes them to the view. Each load builds an Rx chain that maps data objects to EvaluationVO
 * or CommentVO, applies RxUtil's schedulers and subscribes. Results therefore reach the view
 * through showEvaluation, showComments or showError. Errors are unwrapped: when the cause is a
 * RequestError, its code and message go to the view.
 */
package com.teldevia.driver.module.main.mine.evaluation;

import com.cynemex.network.RequestError;
import com.cynemex.utils.RxUtil;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.vo.CommentVO;
import com.teldevia.driver.module.vo.EvaluationVO;

import java.util.List;

import javax.inject.Inject;

public class EvaluationPresenter extends BasePresenter implements EvaluationContract.Presenter {
    UserRepository userRepository;
    EvaluationContract.View view;

    @Inject
    public EvaluationPresenter(UserRepository userRepository, EvaluationContract.View view){
        this.userRepository = userRepository;
        this.view = view;
    }

    @Override
    public void loadEvaluation() {
        userRepository.getEvaluates()
                .map(dto -> EvaluationVO.createFrom(dto))
                .compose(RxUtil.applySchedulers())
                .subscribe(evaluationVO -> showEvaluation(evaluationVO),
                        throwable -> handleEvaluationError(throwable));
    }

    private void showEvaluation(EvaluationVO evaluateVO) {
        view.showEvaluation(evaluateVO);
    }

    private void handleEvaluationError(Throwable throwable) {

        handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
        view.showError(0, "");

        // Only a RequestError found as the cause supplies a code and message; the throwable itself
        // is not checked for that type.
        Throwable cause = throwable.getCause();
        if (cause instanceof RequestError) {
            RequestError requestError = (RequestError) cause;
            view.showError(requestError.getErrCode(), requestError.getMessage());
        }
    }

    @Override
    public int getDriverType() {
        return userRepository.getDriverType();
    }

    /**
     * The chain emits exactly one list. A repository page with no entries becomes an empty list,
     * which the view treats as the end of the comments.
     */
    @Override
    public void loadComments(int page) {
        // Flatten the returned list, convert each entry, then collect them again
        userRepository.getYesterdayEvaluates(page)
                .flatMapIterable(list -> list)
                .map(dto -> CommentVO.createFrom(dto))
                .toList()
                .compose(RxUtil.applySchedulers())
                .subscribe(commentVOList -> showComments(commentVOList),
                        throwable -> handleCommentsError(throwable));
    }

    private void showComments(List commentVOList) {
        view.showComments(commentVOList);
    }

    private void handleCommentsError(Throwable throwable) {
        // An empty message goes to the view first, and the view shows it as the end of the list. A
        // RequestError cause then adds its own code and message.
        view.showError(0, "");
        Throwable cause = throwable.getCause();
        if (cause instanceof RequestError) {
            RequestError requestError = (RequestError) cause;
            view.showError(requestError.getErrCode(), requestError.getMessage());
        }
    }
}
