/*
 * Checks a new password and sends the reset request through UserRepository, reporting progress and
 * outcome to the view. Checks run in order: empty, shorter than 8, then RegUtils.isValidPassword;
 * the first failure shows a toast and returns without a request. On success the view learns
 * whether the repository holds a temp driver entity. Errors go to the shared handleErrorWithLogout
 * with the network_error string.
 */
package com.teldevia.driver.module.account.newpwd;

import android.app.Activity;
import android.text.TextUtils;

import com.cynemex.utils.RxUtil;
import com.cynemex.utils.encode.RandomUtil;
import com.cynemex.utils.text.RegUtils;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.data.user.UserRepository;

import javax.inject.Inject;

public class NewPwdPresenter extends BasePresenter implements NewPwdContract.Presenter {

    UserRepository userRepository;
    NewPwdContract.View view;

    @Inject
    public NewPwdPresenter(UserRepository userRepository, NewPwdContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    private void showLoading() {
        view.showProgressDialog(true);
    }

    private void hideLoading() {
        view.dismissProgressDialog();
    }

    private void showResetSuccess(String response) {
        view.showToast("密码修改成功，请重新登录");
        // True when the repository holds a temp driver entity; NewPwdActivity needs this and its
        // own first-login flag both true to open FirstLoginActivity.
        view.onResetSuccess(userRepository.getTempDriverEntity() != null);
    }

    private void onResetError(Throwable throwable) {
        handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
    }
    /**
     * 重置密码
     * */
    @Override
    public void resetPassword(String phone, String code, String idCard, String newpassword) {
        if (TextUtils.isEmpty(newpassword)) {
            view.showToast("请输入密码");
            return;
        }
        if (newpassword.length() < 8) {
            view.showToast("密码最少8位");
            return;
        }
        if (!RegUtils.isValidPassword(newpassword)) {
            // Casts the view to Activity to read the hint string, so the view given to this
            // presenter must be an Activity or this line throws ClassCastException.
            view.showToast(((Activity) view).getResources().getString(R.string.hint3));
            return;
        }
        // Each of the four values passes through RandomUtil.encode before sending, with the
        // repository's driver type added as the last argument; the subscription is kept in
        // BasePresenter's subscriptions.
        subscriptions.add(userRepository.resetPwd(RandomUtil.encode(phone), RandomUtil.encode(code),
                RandomUtil.encode(idCard),
                RandomUtil.encode(newpassword),
                userRepository.getDriverType())
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> showLoading())
                .doOnCompleted(() -> hideLoading())
                .subscribe(s -> showResetSuccess(s), throwable -> onResetError(throwable))
        );
    }
}
