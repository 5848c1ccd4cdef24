/*
 * Keeps order data on the device for OrderSource callers through the injected SP. Writes are
 * synchronous: cacheOrder and ignoringOrder save at once, and removeOrder deletes by the same key
 * that cacheOrder uses. Reads wrap what SP holds in an Observable that emits it once, or that
 * completes with no item when nothing matches. mSP is filled by field injection after
 * construction, so every method that touches it needs the members injector to have run first.
 */
package com.teldevia.driver.data.order.local;

import android.text.TextUtils;

import com.cynemex.utils.SP;
import com.teldevia.driver.data.entity.CanGrapOrdersEntity;
import com.teldevia.driver.data.entity.CancelDesEntity;
import com.teldevia.driver.data.entity.ComplainResultEntity;
import com.teldevia.driver.data.entity.OrderCostEntity;
import com.teldevia.driver.data.entity.OrderEntity;
import com.teldevia.driver.data.entity.OrderHomeStatusEntity;
import com.teldevia.driver.data.entity.OrderSummaryEntity;
import com.teldevia.driver.data.entity.WaitFare;
import com.teldevia.driver.data.entity.WxpayInfo;
import com.teldevia.driver.data.order.OrderSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Local side of OrderSource. Order details are cached in SP under "order-" plus the order uuid, and
 * the ignored order uuids are kept in SP as one comma-separated text.
 */
public class OrderLocalSource implements OrderSource {

    /**
     * Order keys are this prefix plus the uuid; for example, uuid "abc" gives "order-abc".
     * cacheOrder, removeOrder and reqOrderDetail must all build keys the same way.
     */
    private static final String ORDER_PREFIX = "order-";
    private static final String IGNORE_ORDERS = "ignore_orders";//忽略的订单

    /**
     * Package-private and non-final so OrderLocalSource_MembersInjector can assign it; it is null
     * until then.
     */
    @Inject
    SP mSP;

    @Inject
    public OrderLocalSource() {
    }

    @Override
    public Observable<List<OrderSummaryEntity>> getAppointmentList() {
        return null;
    }

    @Override
    public Observable<List<OrderSummaryEntity>> getOrderPool(String city) {
        return null;
    }

    @Override
    public Observable<CancelDesEntity> cancelDescription(String orderUuid) {
        return null;
    }

    @Override
    public Observable<WxpayInfo> payByWechat(String orderUuid, String spbillCreateIp) {
        return null;
    }

    @Override
    public Observable<List<String>> ignoreList() {
        String uuids = mSP.getString(IGNORE_ORDERS, "");
        List<String> list = new ArrayList<>();
        // The isEmpty check matters because "".split(",") yields one empty string, so without it
        // an empty store would give a list holding "" instead of an empty list.
        if (!TextUtils.isEmpty(uuids)) {
            // For example, stored "a,b" gives [a, b]. The Arrays.asList result is copied into an
            // ArrayList, so the emitted list can be changed by its receiver.
            list.addAll(Arrays.asList(uuids.split(",")));
        }
        return Observable.just(list);
    }

    @Override
    public void cacheOrder(OrderEntity entity) {
        // An order without a uuid has no key and is not cached.
        if (entity != null && !TextUtils.isEmpty(entity.uuid)) {
            mSP.putObject(ORDER_PREFIX + entity.uuid, entity);
        }
    }

    /**
     * Not part of OrderSource, so callers need an OrderLocalSource reference. The key matches the
     * one that cacheOrder writes.
     */
    public void removeOrder(String orderUuid) {
        mSP.remove(ORDER_PREFIX + orderUuid);
    }

    @Override
    public void ignoringOrder(String orderUuid) {
        // Empty or null uuids return before SP is read, so they never enter the list.
        if (TextUtils.isEmpty(orderUuid)) {
            return;
        }
        String uuids = mSP.getString(IGNORE_ORDERS, "");
        // Duplicate check: with "a,b" stored, ignoring "b" returns without writing. Matching is by
        // whole entry, so "a" is not found in "ab". On an empty store, split yields one "", which
        // never equals the non-empty uuid.
        for (String uuid : uuids.split(",")) {
            if (uuid.equals(orderUuid)) {
                return;
            }
        }
        // Append: stored "a,b" plus "c" becomes "a,b,c". An empty store becomes just "c", with no
        // leading comma that ignoreList would turn into a blank entry.
        mSP.putString(IGNORE_ORDERS, TextUtils.isEmpty(uuids) ? orderUuid : uuids + "," + orderUuid);
    }

    @Override
    public Observable<CanGrapOrdersEntity> canGrapOrders(String areaCode) {
        return null;
    }

    @Override
    public Observable<String> payByBalance(String orderUuid) {
        return null;
    }

    @Override
    public Observable<String> payByAlipay(String orderUuid) {
        return null;
    }

    @Override
    public Observable<String> reqComplainOrder(String orderUuid, String complainType, String complainContent) {
        return null;
    }

    @Override
    public Observable<ComplainResultEntity> isComplain(String orderUuid) {
        return null;
    }

    @Override
    public Observable<String> reqCancelOrder(String orderUuid, String reasonCode, String reasonValue) {
        return null;
    }

    @Override
    public Observable<OrderEntity> reqGrab(String uuid) {
        return null;
    }

    @Override
    public Observable<List<OrderSummaryEntity>> reqOrderList(int type) {
        return null;
    }

    @Override
    public Observable<OrderEntity> reqOrderDetail(String orderUuid) {
        // Completes empty when the order was never cached.
        OrderEntity entity = TextUtils.isEmpty(orderUuid) ? null : mSP.getObject(ORDER_PREFIX + orderUuid, OrderEntity.class);
        // An empty uuid never reaches SP and arrives here as null, so it too completes empty.
        return entity == null ? Observable.empty() : Observable.just(entity);
    }

    @Override
    public Observable<OrderEntity> reqOrderDetail(String orderUuid, boolean refresh) {
        // refresh has no effect here, because both overloads read the same cached entry.
        return reqOrderDetail(orderUuid);
    }

    @Override
    public Observable<OrderHomeStatusEntity> reqHomeStatus() {
        return null;
    }

    @Override
    public Observable<String> reqDepart(String orderUuid, String getOnAddress) {
        return null;
    }

    @Override
    public Observable<String> reqPickUpPas(String orderUuid, String code) {
        return null;
    }

    @Override
    public Observable<String> reqUpdateFare(String orderUuid, double mileage) {
        return null;
    }

    @Override
    public Observable<OrderCostEntity> reqFareItems(String orderUuid) {
        return null;
    }

    @Override
    public Observable<String> reqGetOn(String orderUuid, double finalMileage, String finalAddress) {
        return null;
    }

    @Override
    public Observable<String> reqArrive(String orderUuid, double finalMileage, String finalAddress, String finalCity, String finalDistrict,
                                        double finalLng, double finalLat, String polyline) {
        return null;
    }

    @Override
    public Observable<OrderCostEntity> orderFare(String orderUuid) {
        return null;
    }

    @Override
    public Observable<WaitFare> waitFare(String orderUuid) {
        return null;
    }

    @Override
    public Observable<String> rushFare(String orderUuid) {
        return null;
    }

    @Override
    public Observable<String> confirmFare(String orderUuid, Integer wayParkingFee, Integer park, Integer waitTime, String waitRemark) {
        return null;
    }

    @Override
    public Observable<OrderCostEntity> getRealtimeFare(String orderUuid) {
        return null;
    }

    @Override
    public Observable<String> receiveCash(String orderUuid, String cashPaid) {
        return null;
    }
}
