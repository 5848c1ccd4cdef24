/*
 * Connects the feedback screen to the user repository. loadFeedbacks turns one page of raw items
 * into FeedbackVO objects and hands the list to the view. submitFeedback sends text while a
 * progress dialog shows. Both requests run through RxUtil's scheduler transform and route failures
 * through the base class's handleErrorWithLogout.
 */
package com.teldevia.driver.module.main.mine.help.feedback;

import com.cynemex.network.RequestError;
import com.cynemex.utils.RxUtil;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.vo.FeedbackVO;

import java.util.List;

import javax.inject.Inject;

public class FeedbackPresenter extends BasePresenter implements FeedbackContract.Presenter{
    UserRepository userRepository;
    FeedbackContract.View view;

    @Inject
    public FeedbackPresenter(UserRepository userRepository, FeedbackContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }


    @Override
    public void loadFeedbacks(int page) {
        // Each raw item in the page is flattened out, converted one by one with
        // FeedbackVO.createFrom and collected back into a single list, so the view gets one
        // callback per page.
        userRepository.getFeedbacks(page).flatMapIterable(list -> list).map(FeedbackVO::createFrom)
                .toList().compose(RxUtil.applySchedulers()).subscribe(this::onFeedbacksLoaded, this::onLoadError);
    }

    @Override
    public void submitFeedback(String content) {
        userRepository.addFeedback(content, content)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showLoading)
                .doOnCompleted(this::dismissLoading)
                .subscribe(this::onPushSuccess, this::onPushError);
    }

    private void showLoading() {  view.showProgressDialog(false);  }

    private void dismissLoading() {  view.dismissProgressDialog();  }

    private void onPushSuccess(String s) {view.onPushSuccess();}

    private void onPushError(Throwable throwable) {
        handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
        // After the shared handling has run, a RequestError carried as the cause also has its own
        // code and message shown.
        Throwable cause = throwable.getCause();
        if(cause instanceof RequestError){
            RequestError error = (RequestError) cause;
            view.showError(error.getErrCode(), error.getMessage());
        }
    }

    private void onFeedbacksLoaded(List<FeedbackVO> feedbackVOs) {
        view.showFeedbacks(feedbackVOs);
    }

    private void onLoadError(Throwable throwable) {  handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);  }
}
