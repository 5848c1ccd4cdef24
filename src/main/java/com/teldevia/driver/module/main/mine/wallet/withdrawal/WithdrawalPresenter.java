/*
 * Drives the withdrawal screen with two flows that share the injected repository and view.
 * loadWithdrawalInfo asks the repository to refresh the user record, then maps the emitted user
 * info into a WithdrawalVO for the view. withdrawal submits a request through the repository and
 * tells the view when it succeeds. Both chains use RxUtil.applySchedulers, show a progress dialog
 * on subscribe and dismiss it on completion. Failures go to the inherited handleErrorWithLogout
 * with the network_error message.
 */
package com.teldevia.driver.module.main.mine.wallet.withdrawal;

import com.cynemex.network.RequestError;
import com.cynemex.utils.RxUtil;
import com.cynemex.utils.encode.RandomUtil;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.vo.WithdrawalVO;

import javax.inject.Inject;

public class WithdrawalPresenter extends BasePresenter implements WithdrawalContract.Presenter {
    private UserRepository userRepository;
    private WithdrawalContract.View view;

    @Inject
    public WithdrawalPresenter(UserRepository userRepository, WithdrawalContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    @Override
    public void loadWithdrawalInfo() {
        // refreshUserInfo is called before getUserInfo is subscribed, and the chain below shows
        // whatever getUserInfo emits.
        userRepository.refreshUserInfo();
        userRepository.getUserInfo()
                .map(WithdrawalVO::createFrom)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showInfoLoading)
                .doOnCompleted(this::dismissLoading)
                .subscribe(this::showWithdrawalInfo, this::onInfoError);
    }

    private void onInfoError(Throwable throwable) {
        handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
    }

    private void showInfoLoading() {
        // The info load passes false here, while the withdrawal submit passes true in showLoading.
        view.showProgressDialog(false);
    }

    private void dismissLoading() {
        view.dismissProgressDialog();
    }

    private void showWithdrawalInfo(WithdrawalVO withdrawalVO) {
        view.showWithdrawalInfo(withdrawalVO);
    }

    @Override
    public void withdrawal(String money, String collectAccount, int type, String password) {
        // money, collectAccount and password go through RandomUtil.encode before reaching the repository.
        // type is passed unchanged as an int.
        userRepository.withdrawal(RandomUtil.encode(money), RandomUtil.encode(collectAccount), type, RandomUtil.encode(password))
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showLoading)
                .doOnCompleted(this::dismissLoadingOnEnd)
                .subscribe(this::onWithdrawalSuccess, this::onWithdrawalError);
    }

    private void showLoading() {
        view.showProgressDialog(true);
    }

    private void dismissLoadingOnEnd() {
        view.dismissProgressDialog();
    }

    /**
     * The response string is not read; only the fact of success reaches the view.
     */
    private void onWithdrawalSuccess(String response) {
        view.onWithdrawalSuccess();
    }

    private void onWithdrawalError(Throwable throwable) {
        handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
        // After the shared error handling, a RequestError found as the cause also sends its code
        // and message to the view; a RequestError passed in directly is not unwrapped by this
        // check.
        Throwable cause = throwable.getCause();
        if (cause instanceof RequestError) {
            RequestError error = (RequestError) cause;
            view.showError(error.getErrCode(), error.getMessage());
        }
    }
}
