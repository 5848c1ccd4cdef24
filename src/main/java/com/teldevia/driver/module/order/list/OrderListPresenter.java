/*
 * Loads the order list page by page and routes a tapped order to the right screen. Each request is
 * an observable from OrderRepository whose list is flattened, mapped to OrderSummaryVO and
 * gathered back into a list. It then runs through RxUtil.applySchedulers and is added to the
 * inherited subscriptions. pageIndex holds the next page to fetch: it starts at 1, becomes 2 after
 * a first page succeeds, and grows by one after each successful next page.
 */
package com.teldevia.driver.module.order.list;

import com.cynemex.utils.RxUtil;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.data.entity.OrderEntity;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.vo.OrderSummaryVO;

import javax.inject.Inject;

import rx.Subscription;

public class OrderListPresenter extends BasePresenter implements OrderListContract.Presenter {

    private final OrderListContract.View view;
    private final OrderRepository orderRepository;
    private final UserRepository userRepository;

    private int pageIndex = 1;

    @Inject
    public OrderListPresenter(OrderListContract.View view, OrderRepository orderRepository, UserRepository userRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
    }

    @Override
    public int getDriverType() {
        return userRepository.getDriverType();
    }

    private void resetPage() {
        // Set to 2, not 1, because the first page has just loaded and the next load must ask for
        // page 2.
        pageIndex = 2;
    }

    private void incrementPage() {
        // Runs only on completion, so a failed next-page load asks for the same page again next
        // time.
        ++pageIndex;
    }


    @Override
    public void loadFirstPage() {
        // emit the orders one by one so each can be mapped to a summary
        Subscription s = orderRepository.reqOrderList(1)
                .flatMapIterable(list -> list)
                .map(OrderSummaryVO::createFrom)
                .toList()
                .compose(RxUtil.applySchedulers())
                .doOnCompleted(this::resetPage)
                .subscribe(view::showFirstPage, this::onFirstPageError);

        subscriptions.add(s);
    }

    @Override
    public void loadNextPage() {
        Subscription s = orderRepository.reqOrderList(pageIndex)
                .flatMapIterable(list -> list)
                .map(OrderSummaryVO::createFrom)
                .toList()
                .compose(RxUtil.applySchedulers())
                .doOnCompleted(this::incrementPage)
                .subscribe(view::showNextPage, this::onNextPageError);
        subscriptions.add(s);
    }

    private void onFirstPageError(Throwable error) {
        showErrorOnView(error, R.string.network_error, view);
    }

    private void onNextPageError(Throwable error) {
        showErrorOnView(error, R.string.network_error, view);
    }



    private void showLoading() {
        view.showProgressDialog(true);
    }

    @Override
    public void reqOrderDetail(String orderUuid) {
        Subscription s = orderRepository.reqOrderDetail(orderUuid,true)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showLoading)
                .doOnCompleted(view::dismissProgressDialog)
                .subscribe(this::onOrderDetailLoaded, this::onOrderDetailError);

        subscriptions.add(s);
    }

    private void onOrderDetailLoaded(OrderEntity orderEntity) {
        // The freshly fetched entity, not the list summary, decides the route. An order whose
        // state changed since the list loaded therefore still opens the matching screen.
        if (orderEntity.isOrderOngoing()) {
            view.navigateTo(orderEntity.uuid);
        } else {
            view.openOrderDetail(orderEntity.uuid);
        }
    }

    private void onOrderDetailError(Throwable error) {
        handleErrorWithLogout(error, R.string.network_error, view, userRepository);
        // After any detail failure the list is fetched again from page one, and a successful
        // reload resets pageIndex to 2.
        view.reloadOrders();
    }


}
