/*
 * Loads the cost of one order for the detail screen as a realtime fare, fare items or the order
 * fare. Each loader reads orderUuid, adds its subscription to the base presenter's subscriptions
 * list and sends a success to view.showCost. Failures go to the shared error handler with the
 * network error message, and two of the three error paths also log. setOrderUuid must run before
 * any loader.
 */
package com.teldevia.driver.module.order.price;

import com.cynemex.utils.RxUtil;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.data.config.ConfigRepository;
import com.teldevia.driver.data.entity.OrderCostEntity;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;
import com.socks.library.KLog;

import javax.inject.Inject;

public class PriceDetailPresenter extends BasePresenter implements PriceDetailContract.Presenter {

    private PriceDetailContract.View view;
    private OrderRepository orderRepository;
    private UserRepository userRepository;
    /**
     * Null until setOrderUuid runs; until then the loaders pass null as the order id.
     */
    private String orderUuid;
    private ConfigRepository configRepository;

    @Inject
    public PriceDetailPresenter(PriceDetailContract.View view, OrderRepository orderRepository,
                                UserRepository userRepository, ConfigRepository configRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
        this.configRepository = configRepository;
    }

    private void onRealtimeFare(OrderCostEntity entity) {
        KLog.d("RealtimeFare", orderUuid);
        view.showCost(entity);
    }

    private void onRealtimeFareError(Throwable throwable) {
        handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
        // Logs after the handler has run, with the error message and the order id joined by a
        // comma.
        KLog.e("RealtimeFare", throwable.getLocalizedMessage() + "," + orderUuid);
    }

    private void onFareItems(OrderCostEntity entity) {
        view.showCost(entity);
    }

    private void onFareItemsError(Throwable throwable) {
        handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
    }

    private void onOrderFare(OrderCostEntity cost) {
        view.showCost(cost);
        // The empty string prefix turns a null id into the text "null".
        KLog.d("order", "" + getOrderUuid());
    }

    private void onOrderFareError(Throwable throwable) {
        handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
        KLog.e("order", "" + throwable.getLocalizedMessage());
    }

    @Override
    public void loadRealtimeFare() {
        subscriptions.add(orderRepository.getRealtimeFare(orderUuid)
                .compose(RxUtil.applySchedulers())
                .subscribe(entity -> onRealtimeFare(entity)
                        , throwable -> onRealtimeFareError(throwable)));
    }

    @Override
    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    @Override
    public String getOrderUuid() {
        return orderUuid;
    }

    /**
     * Reads the rule path from config on each call. The activity checks it for emptiness before
     * opening it.
     */
    @Override
    public String getPriceRules() {
        return configRepository.getPriceRules();
    }

    @Override
    public void loadFareItems() {
        subscriptions.add(orderRepository.reqFareItems(orderUuid)
                .compose(RxUtil.applySchedulers())
                .subscribe(entity -> onFareItems(entity)
                        , throwable -> onFareItemsError(throwable)));
    }

    @Override
    public void loadOrderFare() {
        // Goes through getOrderUuid, which returns the same field the other loaders read directly.
        subscriptions.add(orderRepository.orderFare(getOrderUuid())
                .compose(RxUtil.applySchedulers())
                .subscribe(entity -> onOrderFare(entity)
                        , throwable -> onOrderFareError(throwable)));
    }

}
