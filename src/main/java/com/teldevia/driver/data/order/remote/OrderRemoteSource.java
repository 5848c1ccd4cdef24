/*
 * Serves every order request of the driver app by passing it to OrderApi and returning OrderApi's
 * rx Observable with no added operators. The driver-lifecycle calls (grab, order list, detail,
 * home status, depart, pick-up, fare update, get-on and arrive) first call getApiPath. That method
 * turns the driver type stored in UserRepository into a path string, which becomes OrderApi's
 * first argument, so the same call reaches a different endpoint per service type. Fare, payment,
 * complaint and cancellation calls go through without that path. Because the driver type is read
 * on every call, a later saveDriverType takes effect on the next request without rebuilding this
 * object.
 */
package com.teldevia.driver.data.order.remote;

import com.teldevia.driver.api.OrderApi;
import com.teldevia.driver.config.DriverType;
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
import com.teldevia.driver.data.user.UserRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class OrderRemoteSource implements OrderSource {

    /**
     * Handles every request; set once by the injected constructor and never reassigned.
     */
    private OrderApi mOrderApi;
    /**
     * Used only by getApiPath, to read the current driver type.
     */
    private UserRepository mUserRepository;

    @Override
    public Observable<List<OrderSummaryEntity>> getAppointmentList() {
        return mOrderApi.getAppointmentList();
    }

    @Override
    public Observable<List<OrderSummaryEntity>> getOrderPool(String city) {
        return mOrderApi.getOrderPool(city);
    }

    @Inject
    public OrderRemoteSource(OrderApi orderApi, UserRepository userRepository) {
        mOrderApi = orderApi;
        mUserRepository = userRepository;
    }

    @Override
    public Observable<CancelDesEntity> cancelDescription(String orderUuid) {
        return mOrderApi.cancelDescription(orderUuid);
    }

    @Override
    public Observable<WxpayInfo> payByWechat(String orderUuid, String spbillCreateIp) {
        return mOrderApi.payByWechat(orderUuid, spbillCreateIp);
    }

    @Override
    public Observable<List<String>> ignoreList() {
        return null;
    }

    @Override
    public void cacheOrder(OrderEntity entity) {

    }

    @Override
    public void ignoringOrder(String orderUuid) {

    }

    @Override
    public Observable<CanGrapOrdersEntity> canGrapOrders(String areaCode) {
        return mOrderApi.canGrapOrders(areaCode);
    }

    @Override
    public Observable<String> payByBalance(String orderUuid) {
        return mOrderApi.payByBalance(orderUuid);
    }

    @Override
    public Observable<String> payByAlipay(String orderUuid) {
        return mOrderApi.payByAlipay(orderUuid);
    }

    @Override
    public Observable<String> reqComplainOrder(String orderUuid, String complainType, String complainContent) {
        return mOrderApi.addComplaint(orderUuid, complainType, complainContent);
    }

    @Override
    public Observable<ComplainResultEntity> isComplain(String orderUuid) {
        return mOrderApi.isComplain(orderUuid);
    }

    @Override
    public Observable<String> reqCancelOrder(String orderUuid, String reasonCode, String reasonValue) {
        return mOrderApi.cancelOrder(orderUuid, reasonCode, reasonValue);
    }

    @Override
    public Observable<OrderEntity> reqGrab(String uuid) {
        // For a TAXI driver grabbing order "abc", this becomes grabOrder("order", "abc"); for a
        // TRUCK driver it becomes grabOrder("truck/order", "abc").
        return mOrderApi.grabOrder(getApiPath(), uuid);
    }

    @Override
    public Observable<List<OrderSummaryEntity>> reqOrderList(int type) {
        // The list type is passed through unchanged; only the path depends on the driver type.
        return mOrderApi.getOrderList(getApiPath(), type);
    }

    @Override
    public Observable<OrderEntity> reqOrderDetail(String orderUuid) {
        return mOrderApi.getOrderInfo(getApiPath(), orderUuid);

    }

    @Override
    public Observable<OrderEntity> reqOrderDetail(String orderUuid, boolean refresh) {
        // refresh is ignored. Both overloads reach the same path-scoped detail endpoint.
        return reqOrderDetail(orderUuid);
    }

    @Override
    public Observable<OrderHomeStatusEntity> reqHomeStatus() {
        // Home status has no order argument, so the path alone selects which service's status is
        // returned.
        return mOrderApi.getOrderStatus(getApiPath());
    }

    @Override
    public Observable<String> reqDepart(String orderUuid, String getOnAddress) {

        return mOrderApi.depart(getApiPath(), orderUuid, getOnAddress);
    }

    @Override
    public Observable<String> reqPickUpPas(String orderUuid, String code) {

        return mOrderApi.pickUpPassenger(getApiPath(), orderUuid, code);
    }

    @Override
    public Observable<String> reqUpdateFare(String orderUuid, double mileage) {

        // Mileage is sent exactly as given; no rounding or range check happens here.
        return mOrderApi.updateFare(getApiPath(), orderUuid, mileage);
    }

    @Override
    public Observable<OrderCostEntity> reqFareItems(String orderUuid) {
        // Fare items, fare, wait fare and the payment calls below take no path, so they reach one
        // endpoint whatever the driver type.
        return mOrderApi.getFareItems(orderUuid);
    }

    @Override
    public Observable<String> reqGetOn(String orderUuid, double finalMileage, String finalAddress) {

        return mOrderApi.getOn(getApiPath(), orderUuid, finalMileage, finalAddress);
    }

    @Override
    public Observable<String> reqArrive(String orderUuid, double finalMileage, String finalAddress, String finalCity, String finalDistrict,
                                        double finalLng, double finalLat, String polyline) {
        // The arguments go to the API in the order they are received, so the parameter order here
        // must match OrderApi.arrive.
        return mOrderApi.arrive(getApiPath(), orderUuid, finalMileage, finalAddress, finalCity, finalDistrict, finalLng, finalLat, polyline);

    }

    @Override
    public Observable<OrderCostEntity> orderFare(String orderUuid) {
        return mOrderApi.orderFare(orderUuid);
    }

    @Override
    public Observable<WaitFare> waitFare(String orderUuid) {
        return mOrderApi.waitFare(orderUuid);
    }

    @Override
    public Observable<String> rushFare(String orderUuid) {
        return mOrderApi.rushFare(orderUuid);
    }

    @Override
    public Observable<String> confirmFare(String orderUuid, Integer wayParkingFee, Integer park, Integer waitTime, String waitRemark) {
        // The Integer arguments are objects, so a null passed by the caller reaches OrderApi
        // unchanged.
        return mOrderApi.confirmFare(orderUuid, wayParkingFee, park, waitTime, waitRemark);
    }

    @Override
    public Observable<OrderCostEntity> getRealtimeFare(String orderUuid) {
        return mOrderApi.getRealtimeFare(orderUuid);
    }

    @Override
    public Observable<String> receiveCash(String orderUuid, String cashPaid) {
        return mOrderApi.receiveCash(orderUuid, cashPaid);
    }

    // 按司机类型选择订单接口路径
    private String getApiPath() {
        // Compares the stored type against each DriverType constant in turn and reads
        // mUserRepository again for every comparison, up to six reads. For example, SPECIAL skips
        // the TAXI test and returns "specialOrder" on the second test.
        if (mUserRepository.getDriverType() == DriverType.TAXI) {
            return "order";
        } else if (mUserRepository.getDriverType() == DriverType.SPECIAL) {//专车特车
            return "specialOrder";
        }else if (mUserRepository.getDriverType() == DriverType.EXPRESS) {//快车拼车
            return "ExpressOrder";
        } else if (mUserRepository.getDriverType() == DriverType.TRUCK) //货运
        {
            return "truck/order";
        } else if (mUserRepository.getDriverType() == DriverType.RIDER) { //跑腿
            return "rider/order";
        } else if (mUserRepository.getDriverType() == DriverType.MOVE) {
            return "move/order";
        } else
        {
            // A type matching no constant gives an empty path, and callers pass that empty string
            // to OrderApi as is.
            return "";
        }
    }
}
