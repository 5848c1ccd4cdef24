/*
 * Each method returns the source call it delegates to, and adds side effects only through
 * doOnNext. A cache change therefore happens only when the server emits a result, never on an
 * error and never before subscription. The private step helper is the only place that removes a
 * cached order. cacheOrder is the only place that stores one; it is used by reqGrab and by the
 * remote branch of reqOrderDetail. The class carries no scope annotation, so each injection point
 * can get its own instance built around the provided sources.
 */
package com.teldevia.driver.data.order;

import com.teldevia.driver.data.entity.CanGrapOrdersEntity;
import com.teldevia.driver.data.entity.CancelDesEntity;
import com.teldevia.driver.data.entity.ComplainResultEntity;
import com.teldevia.driver.data.entity.OrderCostEntity;
import com.teldevia.driver.data.entity.OrderEntity;
import com.teldevia.driver.data.entity.OrderHomeStatusEntity;
import com.teldevia.driver.data.entity.OrderSummaryEntity;
import com.teldevia.driver.data.entity.WaitFare;
import com.teldevia.driver.data.entity.WxpayInfo;
import com.teldevia.driver.data.order.local.OrderLocalSource;
import com.teldevia.driver.data.order.remote.OrderRemoteSource;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Joins the local and the remote order source. Order details are read cache-then-remote, and every
 * detail the server returns (including a grabbed order) is cached; a step the server accepts for an
 * order (depart, pickup, get-on, arrive, fare, cancel, pay) drops its cached copy, so the next read
 * asks the server. The ignore list is local only; every other request goes to the server.
 */
public class OrderRepository implements OrderSource {

    /**
     * Order cache and ignore list, written only through cacheOrder, ignoringOrder and the
     * removeOrder call in step.
     */
    private OrderLocalSource mLocalSource;
    /**
     * Source of every network call; this class only wraps the Observables it returns and never
     * subscribes to them itself.
     */
    private OrderRemoteSource mRemoteSource;

    @Inject
    public OrderRepository(OrderLocalSource localSource, OrderRemoteSource remoteSource) {
        this.mLocalSource = localSource;
        this.mRemoteSource = remoteSource;
    }

    @Override
    public Observable<List<OrderSummaryEntity>> getAppointmentList() {
        // List requests are never cached, so each call asks the server.
        return mRemoteSource.getAppointmentList();
    }

    @Override
    public Observable<List<OrderSummaryEntity>> getOrderPool(String city) {
        return mRemoteSource.getOrderPool(city);
    }

    @Override
    public Observable<CancelDesEntity> cancelDescription(String orderUuid) {
        return mRemoteSource.cancelDescription(orderUuid);
    }

    @Override
    public Observable<WxpayInfo> payByWechat(String orderUuid, String spbillCreateIp) {
        // Wrapped in step, so once the server returns the pay parameters the cached order is
        // dropped, and the next detail read with refresh false goes to the server.
        return step(orderUuid, mRemoteSource.payByWechat(orderUuid, spbillCreateIp));
    }

    @Override
    public Observable<List<String>> ignoreList() {
        // The only local read that returns an Observable; ignored orders have no server copy.
        return mLocalSource.ignoreList();
    }

    @Override
    public void cacheOrder(OrderEntity entity) {
        // Public so that an order fetched elsewhere can go into the same cache that reqOrderDetail
        // reads.
        mLocalSource.cacheOrder(entity);
    }

    @Override
    public void ignoringOrder(String orderUuid) {
        mLocalSource.ignoringOrder(orderUuid);
    }

    @Override
    public Observable<CanGrapOrdersEntity> canGrapOrders(String areaCode) {
        return mRemoteSource.canGrapOrders(areaCode);
    }

    @Override
    public Observable<String> payByBalance(String orderUuid) {
        return step(orderUuid, mRemoteSource.payByBalance(orderUuid));
    }

    @Override
    public Observable<String> payByAlipay(String orderUuid) {
        return step(orderUuid, mRemoteSource.payByAlipay(orderUuid));
    }

    @Override
    public Observable<String> reqComplainOrder(String orderUuid, String complainType, String complainContent) {
        // Complaint calls do not touch the cache, even though they concern an order.
        return mRemoteSource.reqComplainOrder(orderUuid, complainType, complainContent);
    }

    @Override
    public Observable<ComplainResultEntity> isComplain(String orderUuid) {
        return mRemoteSource.isComplain(orderUuid);
    }

    @Override
    public Observable<String> reqCancelOrder(String orderUuid, String reasonCode, String reasonValue) {
        // A cancel the server accepts drops the cached order; if the request fails, the cached
        // copy stays.
        return step(orderUuid, mRemoteSource.reqCancelOrder(orderUuid, reasonCode, reasonValue));
    }

    @Override
    public Observable<OrderEntity> reqGrab(String uuid) {
        // The grabbed order is cached as soon as the server emits it, so reqOrderDetail(uuid,
        // false) right after is served locally.
        return mRemoteSource.reqGrab(uuid).doOnNext(this::cacheOrder);
    }

    @Override
    public Observable<List<OrderSummaryEntity>> reqOrderList(int type) {
        return mRemoteSource.reqOrderList(type);
    }

    @Override
    public Observable<OrderEntity> reqOrderDetail(String orderUuid) {
        // This single-argument form always asks the server.
        return reqOrderDetail(orderUuid, true);
    }

    @Override
    public Observable<OrderEntity> reqOrderDetail(String orderUuid, boolean refresh) {
        // With refresh true the server is always asked. Otherwise a cached order is used and the
        // server is asked only when none is cached.
        Observable<OrderEntity> remote = mRemoteSource.reqOrderDetail(orderUuid).doOnNext(this::cacheOrder);
        if (refresh) {
            return remote;
        }
        // switchIfEmpty subscribes to remote only if the local Observable completes without
        // emitting, for example when nothing is cached. An error from the local source is passed
        // on, and the server is then not asked. Because remote also caches what it gets, the first
        // read of a uuid fills the cache and later reads are served locally.
        return mLocalSource.reqOrderDetail(orderUuid).switchIfEmpty(remote);
    }

    @Override
    public Observable<OrderHomeStatusEntity> reqHomeStatus() {
        return mRemoteSource.reqHomeStatus();
    }

    @Override
    public Observable<String> reqDepart(String orderUuid, String getOnAddress) {
        // Depart, pickup, fare update, get-on, arrive, fare confirm and cash receipt all go
        // through step, so a copy cached before the step is never served after the server has
        // accepted it.
        return step(orderUuid, mRemoteSource.reqDepart(orderUuid, getOnAddress));
    }

    @Override
    public Observable<String> reqPickUpPas(String orderUuid, String code) {
        return step(orderUuid, mRemoteSource.reqPickUpPas(orderUuid, code));
    }

    @Override
    public Observable<String> reqUpdateFare(String orderUuid, double mileage) {
        // Even a mileage update drops the cached order, so a detail read with refresh false right
        // afterwards still goes to the server.
        return step(orderUuid, mRemoteSource.reqUpdateFare(orderUuid, mileage));
    }

    @Override
    public Observable<OrderCostEntity> reqFareItems(String orderUuid) {
        // Fare queries (reqFareItems, orderFare, getRealtimeFare, waitFare) neither read nor clear
        // the cache.
        return mRemoteSource.reqFareItems(orderUuid);
    }

    @Override
    public Observable<String> reqGetOn(String orderUuid, double finalMileage, String finalAddress) {
        return step(orderUuid, mRemoteSource.reqGetOn(orderUuid, finalMileage, finalAddress));
    }

    @Override
    public Observable<String> reqArrive(String orderUuid, double finalMileage, String finalAddress, String finalCity, String finalDistrict,
                                        double finalLng, double finalLat, String polyline) {
        return step(orderUuid, mRemoteSource.reqArrive(orderUuid, finalMileage, finalAddress, finalCity, finalDistrict,
                finalLng, finalLat, polyline));
    }

    @Override
    public Observable<OrderCostEntity> orderFare(String orderUuid) {
        return mRemoteSource.orderFare(orderUuid);
    }

    @Override
    public Observable<WaitFare> waitFare(String orderUuid) {
        return mRemoteSource.waitFare(orderUuid);
    }

    @Override
    public Observable<String> rushFare(String orderUuid) {
        // Not wrapped in step, so the cached order survives a rush request.
        return mRemoteSource.rushFare(orderUuid);
    }

    @Override
    public Observable<String> confirmFare(String orderUuid, Integer wayParkingFee, Integer park, Integer waitTime, String waitRemark) {
        // The boxed Integer arguments are passed to the remote source as given, null included.
        return step(orderUuid, mRemoteSource.confirmFare(orderUuid, wayParkingFee, park, waitTime, waitRemark));
    }

    @Override
    public Observable<OrderCostEntity> getRealtimeFare(String orderUuid) {
        return mRemoteSource.getRealtimeFare(orderUuid);
    }

    @Override
    public Observable<String> receiveCash(String orderUuid, String cashPaid) {
        return step(orderUuid, mRemoteSource.receiveCash(orderUuid, cashPaid));
    }

    /**
     * Removes the cache entry in doOnNext: once for each emitted item, after the server answers
     * and before the subscriber receives it. A subscriber that reads the detail in its onNext
     * therefore already misses the cache. An error or an empty completion leaves the cache
     * unchanged, and the removal runs on whichever thread emits.
     */
    private <T> Observable<T> step(String orderUuid, Observable<T> request) {
        return request.doOnNext(result -> mLocalSource.removeOrder(orderUuid));
    }
}
