/*
 * Validates a phone number and ID card, asks UserRepository to verify them and, on success, tells
 * the view to open the code screen. The checks run in a fixed order and stop at the first failure
 * with a toast. The request's subscription is added to the inherited subscriptions collection.
 */
package com.teldevia.driver.module.account.identity;

import android.text.TextUtils;

import com.cynemex.utils.RxUtil;
import com.cynemex.utils.encode.RandomUtil;
import com.cynemex.utils.text.RegUtils;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.data.user.UserRepository;

import javax.inject.Inject;

public class IdentifyPresenter extends BasePresenter implements IdentifyContract.Presenter {
    UserRepository userRepository;
    IdentifyContract.View view;

    @Inject
    public IdentifyPresenter(UserRepository userRepository, IdentifyContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    private void showLoading() {
        view.showProgressDialog(true);
    }

    private void hideLoading() {
        view.dismissProgressDialog();
    }

    private void navigateToCode(String phone, String idCard, String response) {
        view.navigateToCode(phone, idCard);
    }

    /**
     * Delegates to the base class with the network-error message, the view and the repository.
     */
    private void handleError(Throwable throwable) {
        handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
    }

    @Override
    public void submitIdentity(String phone, String idCard) {
        // Example: an empty phone shows the empty-phone toast; a malformed phone shows the phone
        // error; a valid phone with a 16-character ID shows the ID error, and no request is sent
        // in any of these cases.
        if (TextUtils.isEmpty(phone)) {
            view.showToastRes(R.string.login_empty_phone);
            return;
        }

        if (!RegUtils.isMobileNumber(phone)) {
            view.showToastRes(R.string.login_error_phone);
            return;
        }

        if (TextUtils.isEmpty(idCard)) {
            view.showToastRes(R.string.empty_id_card);
            return;
        }
        // The only accepted lengths are 15 and 18, as for FilterUtils.isIdCard.
        if (idCard.length() != 15 && idCard.length() != 18) {
            view.showToastRes(R.string.error_id_card);
            return;
        }
        // Both values are encoded with RandomUtil before sending, together with the repository's
        // stored driver type; the progress dialog opens on subscribe and closes on completion.
        subscriptions.add(userRepository
                .validate(RandomUtil.encode(phone), RandomUtil.encode(idCard), userRepository.getDriverType())
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showLoading)
                .doOnCompleted(this::hideLoading)
                .subscribe((success) -> {

                    navigateToCode(phone, idCard, success);
                }, (throwable) -> handleError(throwable)));
    }
}
