/*
 * Loads the user's info from UserRepository, turns it into a MyWalletVO and hands it to the view.
 * It also sends message status updates and reports the uuid back on success. Load errors go to the
 * base-class handler with a network error string, while message update errors are only passed to
 * KLog.e.
 */
package com.teldevia.driver.module.main.mine.wallet;

import com.cynemex.utils.RxUtil;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.data.entity.UpdateMsg;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.vo.MyWalletVO;
import com.socks.library.KLog;

import javax.inject.Inject;

public class MyWalletPresenter extends BasePresenter implements MyWalletContract.Presenter {

    private UserRepository userRepository;
    private MyWalletContract.View view;

    @Inject
    public MyWalletPresenter(UserRepository userRepository, MyWalletContract.View view) {
        this.view = view;
        this.userRepository = userRepository;
    }

    @Override
    public void loadWallet() {

        userRepository.refreshUserInfo(); //立即更新服务端信息
        userRepository
                .getUserInfo()
                .map(MyWalletVO::createFrom)
                .compose(RxUtil.applySchedulers())
                .subscribe(this::onWalletLoaded, this::onLoadError);

    }

    @Override
    public void updateMsg(String uuid, int status) {
        userRepository
                .updateMsg(uuid,status)
                .compose(RxUtil.applySchedulers())
                .subscribe(res -> this.onMsgUpdated(uuid,res), KLog::e);
    }

    private void onMsgUpdated(String uuid,UpdateMsg res) {
        view.notifyMessageUpdated(uuid);
    }


    private void onWalletLoaded(MyWalletVO data) {
        view.showWallet(data);
    }

    private void onLoadError(Throwable t) {
        // Hands the error, the view and the repository to handleErrorWithLogout, with
        // network_error as the message resource.
        handleErrorWithLogout(t, R.string.network_error, view, userRepository);
    }
}
