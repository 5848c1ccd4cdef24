/*
 * Loads one withdrawal record from UserRepository, converts it to a WithdrawDetailVO and hands it
 * to the view, showing a progress dialog while the request runs. Failures are logged along with
 * the requested id and then passed to handleErrorWithLogout together with the network_error
 * message.
 */
package com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails;

import android.util.Log;

import com.cynemex.utils.RxUtil;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.vo.WithdrawDetailVO;

import javax.inject.Inject;

/**
 * 提现详情
 */

public class WithdrawDetailsPresenter extends BasePresenter implements WithdrawDetailsContract.Presenter {

    UserRepository userRepository;
    WithdrawDetailsContract.View view;

    @Inject
    public WithdrawDetailsPresenter(UserRepository userRepository, WithdrawDetailsContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    private void showLoading() {
        view.showProgressDialog(false);
    }

    private void dismissLoading() {
        view.dismissProgressDialog();

    }

    private void renderDetails(WithdrawDetailVO vo) {
        view.showWithdrawDetails(vo);
    }

    private void handleError(String cashUuid,Throwable throwable) {
        Log.i("cashUuid--",""+cashUuid);
        Log.i("cashUuid--",""+throwable.getLocalizedMessage());
        handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
    }

    @Override
    public void loadWithdrawDetails(String cashUuid) {

        // The dialog opens when the request is subscribed and closes when it completes; each
        // emitted record is converted and rendered, and an error goes to handleError along with
        // the id that was asked for.
        userRepository.getWithdrawalInfo(cashUuid)
                .map(it -> WithdrawDetailVO.createFrom(it))
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> showLoading())
                .doOnCompleted(() -> dismissLoading())
                .subscribe(it -> renderDetails(it), e -> handleError(cashUuid,e));
    }
}
