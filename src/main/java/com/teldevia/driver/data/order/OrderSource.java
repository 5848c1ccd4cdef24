/*
 * Declares the order operations that OrderRepository's sources offer, most of them as rx
 * Observables so a caller subscribes to a result the same way whichever source produces it.
 * OrderLocalSource backs ignoreList, cacheOrder, ignoringOrder and reqOrderDetail with SP and
 * keeps no other order data.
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

import java.util.List;

import rx.Observable;

public interface OrderSource {

    Observable<List<OrderSummaryEntity>> getAppointmentList();

    Observable<List<OrderSummaryEntity>> getOrderPool(String city);

    Observable<CancelDesEntity> cancelDescription(String orderUuid);

    Observable<WxpayInfo> payByWechat(String orderUuid, String spbillCreateIp);

    /**
     * 已忽略的订单 uuid，发出一个列表（可为空列表）
     */
    Observable<List<String>> ignoreList();

    /**
     * In OrderLocalSource the entity is stored under its uuid, and reqOrderDetail later reads it
     * back by that same uuid.
     */
    void cacheOrder(OrderEntity entity);

    /**
     * In OrderLocalSource a uuid that is already in the list is not added twice, and ignoreList
     * then includes it.
     */
    void ignoringOrder(String orderUuid);

    Observable<CanGrapOrdersEntity> canGrapOrders(String areaCode);

    Observable<String> payByBalance(String orderUuid);

    Observable<String> payByAlipay(String orderUuid);

    Observable<String> reqComplainOrder(String orderUuid, String complainType, String complainContent);

    Observable<ComplainResultEntity> isComplain(String orderUuid);

    Observable<String> reqCancelOrder(String orderUuid, String reasonCode, String reasonValue);

    Observable<OrderEntity> reqGrab(String uuid);

    Observable<List<OrderSummaryEntity>> reqOrderList(int type);

    /**
     * In OrderLocalSource an empty Observable, one that completes with no item, means the order
     * was never cached.
     */
    Observable<OrderEntity> reqOrderDetail(String orderUuid);

    /**
     * OrderLocalSource ignores refresh and answers this overload exactly like the one-argument
     * form.
     */
    Observable<OrderEntity> reqOrderDetail(String orderUuid, boolean refresh);

    Observable<OrderHomeStatusEntity> reqHomeStatus();

    Observable<String> reqDepart(String orderUuid, String getOnAddress);

    Observable<String> reqPickUpPas(String orderUuid, String code);

    Observable<String> reqUpdateFare(String orderUuid, double mileage);

    Observable<OrderCostEntity> reqFareItems(String orderUuid);

    Observable<String> reqGetOn(String orderUuid, double finalMileage, String finalAddress);

    Observable<String> reqArrive(String orderUuid, double finalMileage, String finalAddress, String finalCity, String finalDistrict,
                                 double finalLng, double finalLat, String polyline);

    Observable<OrderCostEntity> orderFare(String orderUuid);

    Observable<WaitFare> waitFare(String orderUuid);

    Observable<String> rushFare(String orderUuid);

    Observable<String> confirmFare(String orderUuid, Integer wayParkingFee, Integer park, Integer waitTime, String waitRemark);

    Observable<OrderCostEntity> getRealtimeFare(String orderUuid);

    Observable<String> receiveCash(String orderUuid, String cashPaid);
}
