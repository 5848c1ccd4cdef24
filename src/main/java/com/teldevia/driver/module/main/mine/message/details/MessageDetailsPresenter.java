/*
 * Sends a message's uuid and status to UserRepository.updateMsg and, on success, tells the view
 * through notifyMessageUpdated; failures are only logged. start does nothing, and unsubscribe only
 * defers to BasePresenter.
 */
package com.teldevia.driver.module.main.mine.message.details;

import com.cynemex.utils.RxUtil;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.data.entity.UpdateMsg;
import com.teldevia.driver.data.user.UserRepository;
import com.socks.library.KLog;

import javax.inject.Inject;

public class MessageDetailsPresenter extends BasePresenter implements MessageDetailsContract.Presenter {

    private MessageDetailsContract.View view;
    private UserRepository repository;

    @Inject
    public MessageDetailsPresenter(MessageDetailsContract.View view, UserRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void start() {
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
    }

    @Override
    public void updateMsg(String uuid, int status) {
        // The repository call is run through RxUtil.applySchedulers before subscribing; the value
        // returned by subscribe is not kept.
        repository
                .updateMsg(uuid,status)
                .compose(RxUtil.applySchedulers())
                .subscribe(
                        data -> onMessageUpdated(data),
                        error -> KLog.e(error)
                );
    }

    /**
     * The UpdateMsg payload is ignored; only the fact that the call succeeded reaches the view.
     */
    private void onMessageUpdated(UpdateMsg updateMsg) {
        view.notifyMessageUpdated();
    }
}
