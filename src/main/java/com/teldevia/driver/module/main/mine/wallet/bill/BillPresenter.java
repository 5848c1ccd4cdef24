/*
 * Fetches pages of bills from the user repository, maps each response to a BillVO and hands it to
 * the view through the schedulers RxUtil sets up. pageIndex is the next page to load. A refresh
 * asks for page 1 and, once its request completes, sets pageIndex to 2; each completed load-more
 * asks for pageIndex and then adds one. Both paths report errors through handleErrorWithLogout
 * with the network error message.
 */
package com.teldevia.driver.module.main.mine.wallet.bill;

import com.cynemex.utils.RxUtil;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.vo.BillVO;

import javax.inject.Inject;

public class BillPresenter extends BasePresenter implements BillContract.Presenter {
    private BillContract.View view;
    private UserRepository repository;
    /**
     * Example: a refresh followed by two load-mores requests pages 1, 2 and 3 and leaves this at
     * 4.
     */
    private int pageIndex = 1;

    @Inject
    public BillPresenter(UserRepository repository, BillContract.View view) {
        this.repository = repository;
        this.view = view;
    }

    @Override
    public void loadMoreBills(int mode,String start,String end,String billType) {
        repository.reqBills(pageIndex,mode, start, end,billType).map(BillVO::createFrom).compose(RxUtil.applySchedulers())
                .doOnCompleted(() -> {
                    increasePage();
                }).subscribe(billVO -> {
            showMoreBills(billVO);
        }, throwable -> {
            onLoadMoreError(throwable);
        });
    }

    @Override
    public void refreshBills(int mode,String start, String end,String billType) {
        pageIndex = 1;
        repository.reqBills(1,mode, start, end,billType).map(BillVO::createFrom).compose(RxUtil.applySchedulers())
                .doOnCompleted(() -> {
                    resetPage();
                }).subscribe(billVO -> {
            showRefreshedBills(billVO);
        }, throwable -> {
            onRefreshError(throwable);
        });
    }

    private void increasePage() {
        pageIndex++;
    }

    private void resetPage() {
        pageIndex = 2;
    }

    private void showMoreBills(BillVO billVO) {
        view.appendBills(billVO);
    }
    private void showRefreshedBills(BillVO billVO) {
        view.showBills(billVO);
    }

    private void onLoadMoreError(Throwable throwable) {
        handleErrorWithLogout(throwable, R.string.network_error, this.view, repository);
    }
    private void onRefreshError(Throwable throwable) {
        handleErrorWithLogout(throwable, R.string.network_error, this.view, repository);
    }

}
