/*
 * Loads the message list page by page from UserRepository, clears it on request, and reports each
 * result to the view. Each request goes through RxUtil.applySchedulers and is added to the
 * inherited subscriptions. Paging uses one counter: a first-page load always asks for page 1 and
 * sets the counter to 2 once it completes.
 */
package com.teldevia.driver.module.main.mine.message;

import com.cynemex.utils.RxUtil;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.vo.MessageVO;

import javax.inject.Inject;

public class MessagePresenter extends BasePresenter implements MessageContract.Presenter {

    private final MessageContract.View view;

    private final UserRepository userRepository;

    /**
     * The page loadNextPage asks for next; it starts at 1, so a load-more before any refresh asks
     * for page 1.
     */
    private int page = 1;

    @Inject public MessagePresenter(MessageContract.View view, UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    @Override public void deleteAll() {

        // The progress dialog appears on subscribe and is dismissed only on completion. Errors go
        // to handleErrorWithLogout, which receives the repository as well as the view.
        subscriptions.add(userRepository.deleteAll()
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showLoading)
                .doOnCompleted(view::dismissProgressDialog)
                .subscribe(this::notifyDeleteSuccess, this::handleDeleteError));
    }

    @Override public void loadFirstPage() {

        // Each raw item is converted with MessageVO.createFrom and all items are collected into
        // one list, so showMessages gets a single call per page, with an empty list if there are
        // none.
        subscriptions.add(
                userRepository.getMsgList(1, 2)
                        .flatMapIterable(list -> list)
                        .map(MessageVO::createFrom)
                        .toList()
                        .compose(RxUtil.applySchedulers())
                        .doOnCompleted(this::resetPage)
                        .subscribe(view::showMessages, this::handleRefreshError)
        );
    }

    /**
     * The counter moves only on completion, so a failed request leaves it unchanged and the next
     * load-more asks for the same page again. After a refresh the counter is 2; two load-mores
     * then request pages 2 and 3 and leave it at 4.
     */
    @Override public void loadNextPage() {

        subscriptions.add(
                userRepository.getMsgList(page, 2)
                        .flatMapIterable(list -> list)
                        .map(MessageVO::createFrom)
                        .toList()
                        .compose(RxUtil.applySchedulers())
                        .doOnCompleted(this::incrementPage)
                        .subscribe(view::appendMessages, this::handleLoadMoreError)
        );
    }

    private void showLoading() {
        view.showProgressDialog(false);
    }

    /**
     * The string emitted by deleteAll is ignored; any emitted value counts as success.
     */
    private void notifyDeleteSuccess(String ok) {
        view.onDeleteSuccess();
    }

    private void handleDeleteError(Throwable throwable) {
        handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
    }

    // the first page is loaded, so the next one to load is page 2
    private void resetPage() {
        page = 2;
    }

    private void incrementPage() {
        page += 1;
    }

    /**
     * Refresh and load-more errors only show an error on the view, unlike delete errors, which go
     * through the logout-aware handler.
     */
    private void handleLoadMoreError(Throwable throwable) {
        showErrorOnView(throwable, R.string.network_error, view);
    }

    private void handleRefreshError(Throwable throwable) {
        showErrorOnView(throwable, R.string.network_error, view);
    }
}
