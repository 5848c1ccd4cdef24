/*
 * Loads the order pool for the area code of the last known location and hands it to the view.
 * start() refreshes adCode when subscribed and then calls loadOrders(). loadOrders() requests the
 * pool for the current adCode, maps each item to an OrderSummaryVO and collects them into one list
 * for showOrders, with errors only logged.
 */
package com.teldevia.driver.module.order.pool;

import com.cynemex.utils.RxUtil;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.module.vo.OrderSummaryVO;
import com.socks.library.KLog;

import javax.inject.Inject;

public class PoolPresenter extends BasePresenter implements PoolContract.Presenter {

    private final PoolContract.View view;
    private final OrderRepository orderRepository;
    private final AMapManager amapManager;

    /**
     * Stays null until start() reads a location; loadOrders() sends whatever value it holds at
     * call time, including null.
     */
    private String adCode;

    @Inject
    public PoolPresenter(PoolContract.View view,
                         OrderRepository orderRepository,
                         AMapManager amapManager) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.amapManager = amapManager;
    }

    @Override
    public void unsubscribe() {
        // Only the requests stop; subscribed stays true, so start() still refreshes adCode.
        subscriptions.clear();
    }

    @Override
    public void start() {
        if (this.subscribed) {
            this.adCode = this.amapManager.getLastLocation().getAdCode();
        }
        loadOrders();
    }

    @Override
    public void loadOrders() {
        // toList() emits once the source completes, so an empty pool delivers an empty list, which
        // the fragment shows as its empty layout. Each call adds another subscription, so repeated
        // events can leave several requests in flight until unsubscribe() clears them.
        subscriptions.add(this.orderRepository.getOrderPool(this.adCode)
                .flatMapIterable(list -> list)
                .map(OrderSummaryVO::createFrom)
                .toList()
                .compose(RxUtil.applySchedulers())
                .subscribe(view::showOrders, KLog::e));
    }
}
