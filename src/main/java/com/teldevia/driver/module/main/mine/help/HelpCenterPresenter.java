/*
 * Loads help problems from the user repository and hands them to the view as FAQ items. A progress
 * dialog shows while the request runs, and failures go to the shared error handler with the
 * network error message.
 */
package com.teldevia.driver.module.main.mine.help;

import com.cynemex.utils.RxUtil;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.vo.FaqVO;

import java.util.List;

import javax.inject.Inject;

public class HelpCenterPresenter extends BasePresenter implements HelpCenterContract.Presenter {

    UserRepository userRepository;
    HelpCenterContract.View view;

    @Inject
    public HelpCenterPresenter(UserRepository userRepository, HelpCenterContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    @Override
    public void loadProblems() {
        // The repository's list is split into items, each converted by FaqVO.createFrom, then
        // gathered back into one list, so an empty list still yields one empty list. doOnCompleted
        // dismisses the dialog, and it runs only on success, not on error.
        userRepository.getProblems()
                .flatMapIterable(HelpCenterListFunc.INSTANCE)
                .map(FaqVO::createFrom)
                .toList()
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> showLoading())
                .doOnCompleted(() -> onLoadFinished())
                .subscribe(data -> showProblems(data), e -> showError(e));
    }

    private void showProblems(List data) {
        view.showFaqs(data);
    }

    private void showError(Throwable e) {
        handleErrorWithLogout(e, R.string.network_error,view, userRepository);
    }

    private void showLoading() {
        view.showProgressDialog(false);
    }

    private void onLoadFinished() {
        view.dismissProgressDialog();
    }
}
