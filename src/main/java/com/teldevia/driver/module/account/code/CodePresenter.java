/*
 * Each request is encoded, sent through UserRepository, and added to the shared subscriptions set,
 * with the progress dialog shown on subscribe and dismissed on completion. A successful send tells
 * the view to start its countdown, and a successful check hands the plain code to the view for the
 * next screen. Failures from either request go to a shared handler that may also log the driver
 * out.
 */
package com.teldevia.driver.module.account.code;

import android.text.TextUtils;

import com.cynemex.utils.RxUtil;
import com.cynemex.utils.encode.RandomUtil;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.data.user.UserRepository;

import javax.inject.Inject;

/**
 * Sends the SMS code and checks it with the server before the new-password step. The phone and
 * the code are passed through RandomUtil.encode, as in the identity and reset steps.
 */
public class CodePresenter extends BasePresenter implements CodeContract.Presenter {
    CodeContract.View view;
    UserRepository userRepository;

    @Inject
    public CodePresenter(CodeContract.View view, UserRepository userRepository) {
        // Both arrive through CodePresenter_Factory; the view is the activity itself, passed in
        // through its module.
        this.view = view;
        this.userRepository = userRepository;
    }

    private void showLoading() {
        view.showProgressDialog(true);
    }

    private void hideLoading() {
        view.dismissProgressDialog();
    }

    /**
     * The server's response string is not read; any successful reply counts as sent.
     */
    private void onCodeSent(String response) {
        view.showToast("验证码已发送");
        view.onCodeSent();
    }

    private void handleError(Throwable throwable) {
        // Uses the network_error text and passes the repository so the shared handler can carry
        // out a logout.
        handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
    }

    @Override
    public void sendCode(String phone) {
        // Added to subscriptions so that a request still pending can be ended when the presenter
        // unsubscribes.
        subscriptions.add(userRepository
                .sendCode(RandomUtil.encode(phone))
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showLoading)
                .doOnCompleted(this::hideLoading)
                .subscribe(this::onCodeSent, this::handleError));
    }

    @Override
    public void verifyCode(String phone, String code) {
        // An empty code is refused without a request.
        if (TextUtils.isEmpty(code)) {
            view.showToast("请输入验证码");
            return;
        }
        subscriptions.add(userRepository
                .verifyCode(RandomUtil.encode(phone), RandomUtil.encode(code))
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showLoading)
                .doOnCompleted(this::hideLoading)
                .subscribe(response -> view.navigateToNewPwd(code), this::handleError));
    }
}
