/*
 * Loads withdrawal records one page at a time for the record screen. The repository's list for a
 * page is flattened, each item is converted to a WithdrawaleRecordVO, and the items are collected
 * back into one list for showRecords. A progress dialog shows while loading, and errors go to
 * handleErrorWithLogout with network_error.
 */
package com.teldevia.driver.module.main.mine.wallet.withdrawalrecord;

import com.cynemex.utils.RxUtil;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.vo.WithdrawaleRecordVO;

import java.util.List;

import javax.inject.Inject;

/**
 * 提现历史记录
 */
public class WithdrawaleRecordPresenter extends BasePresenter implements WithdrawaleRecordContract.Presenter {

    UserRepository userRepository;
    WithdrawaleRecordContract.View view;

    @Inject
    public WithdrawaleRecordPresenter(UserRepository userRepository, WithdrawaleRecordContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    @Override
    public void loadRecords(int page) {
        // Each call starts a new request, kept in subscriptions until the screen is destroyed. A
        // refresh and a load-more can both deliver to showRecords.
        subscriptions.add(userRepository.widthdrawalRecord(page)
                .flatMapIterable(list -> list)
                .map(WithdrawaleRecordVO::createFrom)
                .toList()
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showLoading)
                .doOnCompleted(this::dismissLoading)
                .subscribe(this::onRecordsLoaded, this::onRecordsError));
    }

    private void showLoading() {
        view.showProgressDialog(false);
    }

    private void dismissLoading() {
        view.dismissProgressDialog();
    }
    private void onRecordsLoaded(List<WithdrawaleRecordVO> withdrawaleRecordEntityList) {
        view.showRecords(withdrawaleRecordEntityList);
    }

    private void onRecordsError(Throwable throwable) {
        handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
    }
}
