/*
 * Runs one ongoing ride order for the driver: it loads the order, moves its sub-status from
 * heading to pickup, to waiting for the passenger, to departed, then to arrived, and tracks the
 * distance driven. Location events arrive on EventBus and add trace points while the order is
 * departed. A handler task runs every 5 s and sends those points to the AMap trace client. The
 * fitted distance from the client becomes currentMileage, which is saved locally and posted for
 * upload. The trip total is built as savedMileage + lostMileage + currentMileage. onCreate
 * registers for events and starts the trace task, onDestroy removes both, and start loads the
 * order.
 */
package com.teldevia.driver.module.order.ongoing;

import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.cynemex.network.RequestError;
import com.cynemex.utils.RxUtil;
import com.teldevia.driver.R;
import com.teldevia.driver.common.AppConfig;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.config.BizStatus;
import com.teldevia.driver.config.OrderStatus;
import com.teldevia.driver.config.TimeType;
import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.entity.LatLngPoint;
import com.teldevia.driver.data.entity.Mileage;
import com.teldevia.driver.data.entity.OrderCostEntity;
import com.teldevia.driver.data.entity.UploadOrderEntity;
import com.teldevia.driver.data.entity.WaitFare;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.event.MapEvent;
import com.teldevia.driver.event.NetworkEvent;
import com.teldevia.driver.event.OrderEvent;
import com.teldevia.driver.module.vo.AddressVO;
import com.teldevia.driver.module.vo.OrderVO;
import com.teldevia.driver.socket.SocketEvent;
import com.teldevia.driver.socket.SocketPushContent;
import com.teldevia.driver.socket.message.UploadLocationMessage;
import com.teldevia.driver.socket.message.base.MessageType;
import com.teldevia.driver.util.SpeechUtil;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;

public class OrderOngoingPresenter extends BasePresenter implements OrderOngoingContract.Presenter {

    /**
     * Delay in milliseconds between runs of periodicTraceTask, and also the delay before its first
     * run.
     */
    private static final int UPDATE_INTERVAL_MS = 5000;

    private final AMapManager aMapManager;
    private final OrderRepository orderRepository;
    private final OrderOngoingContract.View view;
    private final UserRepository userRepository;
    /**
     * Must be set before onCreate, which reads the stored mileage for this uuid; some push events
     * replace it later.
     */
    private String orderUuid;
    /**
     * Stays null until the first detail load succeeds, so the methods that act on it check for
     * null first.
     */
    private OrderVO order;
    /**
     * True between start and unsubscribe; a push of type 2002 reloads the order only while this is
     * set.
     */
    private boolean resumed;
    private LBSTraceClient traceClient;
    /**
     * Set while the trace listener reports progress; processTrace then destroys the client and
     * takes a new instance before its next query.
     */
    private boolean tracing = false;
    /**
     * Each query sends this whole list to the trace client, so the fitted distance is measured
     * over every point collected so far.
     */
    private List<TraceLocation> tracePoints = new ArrayList<>();
    private Subscription waitFareSubscription;
    private Handler handler = new Handler();
    /**
     * One-shot flag: the first push report for this order is spoken, and every later one is
     * skipped.
     */
    private boolean canAnnounce = true;


    /**
     * 计费秒数，用于等待计费
     */
    private int waitTime = 0;
    /**
     * Kilometres restored from storage in onCreate, driven before the app was last closed.
     */
    private double savedMileage;
    /**
     * Straight-line kilometres between the last saved trace point and the location when onCreate
     * ran, which covers the gap while the app was closed.
     */
    private double lostMileage;
    /**
     * Location captured when arrival starts; it is used both for the reverse geocode and for the
     * coordinates sent to the server.
     */
    private LatLng lastGeocodeLatLng;
    /**
     * Last accepted location; onLocationChanged drops any new fix closer than 10 m to it.
     */
    private LatLng lastTraceLatLng;
    /**
     * Kilometres from the fitted trace in this session, with the excluded gapMileage already taken
     * off.
     */
    private double currentMileage;
    /**
     * Latest snapshot of position and mileage, posted with SocketEvent 102 or 104.
     */
    private UploadOrderEntity uploadEntity;
    /**
     * Kilometres of sudden trace jumps that are kept out of currentMileage; both values are
     * cleared by network event type 2.
     */
    private double gapMileage;

    @Inject
    public OrderOngoingPresenter(OrderOngoingContract.View view, AMapManager aMapManager,
                                 OrderRepository orderRepository, UserRepository userRepository) {
        this.view = view;
        this.aMapManager = aMapManager;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
    }

    @Override
    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    @Override
    public int getDriverType() {
        return userRepository.getDriverType();
    }

    @Override
    public void onDestroy() {
        // The trace task is removed before unregistering, so no further trace query or mileage
        // post runs after destroy.
        handler.removeCallbacks(periodicTraceTask);
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new SocketEvent(103));
    }

    @Override
    public AddressVO getAddress() {
        // The origin is returned while driving to or waiting at pickup, and the destination once
        // departed. Any other status, or no order yet, gives null.
        if (order == null || order.subStatus == null) {
            return null;
        }
        AddressVO address = null;
        switch (order.subStatus) {
            case OrderStatus.WAIT_ARRIVE_ORIGIN:
            case OrderStatus.WAIT_PASSENGER_GET_ON:
                address = new AddressVO();
                address.setAddress(order.originAddress);
                address.setAddressDetail(order.originDetailAddress);
                address.setLat(order.originLat);
                address.setLng(order.originLng);
                break;
            case OrderStatus.DEPART:
                address = new AddressVO();
                address.setAddress(order.destAddress);
                address.setAddressDetail(order.destDetailAddress);
                address.setLat(order.destLat);
                address.setLng(order.destLng);
                break;
        }
        return address;
    }

    @Override
    public void getRealtimeFare(String uuid) {
        // Requests the fare for the current orderUuid and shows its totalFare. A failure goes to
        // the error handler that can log the user out.
        subscriptions.add(orderRepository.getRealtimeFare(orderUuid)
                .compose(RxUtil.applySchedulers()).subscribe(
                        this::onRealtimeFare,
                        this::onRealtimeFareFailed
                )
        );
    }

    @Override
    public String getPassengerPhone() {
        if (order == null) return "";
        // Uses actualPasMob when it is non-empty and otherwise the passenger's own phone; with no
        // order loaded it returns an empty string.
        return TextUtils.isEmpty(order.actualPasMob) ? order.getPassengerPhone() : order.getActualPasMob();
    }

    @Override
    public void onPickup() {
        // Handles the slide action. The request sent depends on the current sub-status, and the
        // success handlers advance that status, so repeated slides walk through the ride.
        if (order == null || order.subStatus == null) {
            view.showToast("订单状态异常");
            return;
        }
        switch (order.subStatus) {
            case OrderStatus.WAIT_ARRIVE_ORIGIN:
                sendDepartRequest();
                break;
            case OrderStatus.WAIT_PASSENGER_GET_ON:
                sendGetOnRequest();
                break;
            case OrderStatus.DEPART:
                // The final total mileage is written into the latest snapshot and posted with type
                // 104 before the arrival request goes out.
                double totalMileage =savedMileage + lostMileage + currentMileage;
                if (uploadEntity != null) {
                    uploadEntity.mileage = totalMileage;
                }
                EventBus.getDefault().post(new SocketEvent(104, uploadEntity));
                refreshLocationAndArrive(order.typeTime );
                break;
            default:
                // For any other status nothing is sent, and the slide control is only reset.
                view.resetSlideView();
        }
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
        // The trace client is created here, so processTrace finds it non-null only after onCreate
        // has run.
        traceClient = LBSTraceClient.getInstance(view.getContext());
        handler.postDelayed(periodicTraceTask, UPDATE_INTERVAL_MS);

        // 获取历史行驶的里程和最后轨迹点的位置
        Mileage mileage = userRepository.getMileage(orderUuid);
        // Restores mileage after a restart. For example, 3.2 km saved and a last point 800 m from
        // here give lostMileage 0.8 and a posted mileage of 4.0 km. This needs a non-null last
        // location.
        if (mileage != null) {
            LatLng currentLatLng = new LatLng(aMapManager.getLastLocation().getLatitude(),
                    aMapManager.getLastLocation().getLongitude());
            savedMileage = mileage.getMileage();
            lostMileage = AMapUtils.calculateLineDistance(currentLatLng,
                    new LatLng(mileage.getLatLngPoint().getLat(), mileage.getLatLngPoint().getLng())) / 1000d;

            uploadEntity = new UploadOrderEntity();
            uploadEntity.mileage = savedMileage + lostMileage;
            uploadEntity.currentPoint = currentLatLng;
            uploadEntity.uploadTime = aMapManager.getLastLocation().getTime();
            uploadEntity.accuracy = aMapManager.getLastLocation().getAccuracy();


            // Posted with the same type 102 that processTrace uses, so the restored total is sent
            // right away without waiting for the first fitted trace.
            EventBus.getDefault().post(new SocketEvent(102, uploadEntity));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapEvent(MapEvent event) {
        switch (event.type) {
            // Type 201 clears the remaining distance and time, and type 202 shows the values
            // carried by a NaviInfo. Types 203, 204 and 205 carry a navigation location, an
            // AddressVO and an AMapLocation.
            case 201:
                view.showCounts(null, null);
                break;

            case 202:
                if (event.obj1 == null) {
                    return;
                }
                NaviInfo naviInfo = (NaviInfo) event.obj1;
                //距离和时间变化回调
                view.showCounts(naviInfo.getPathRetainDistance(), naviInfo.getPathRetainTime());
                break;

            case 203:
                if (event.obj1 == null) {
                    return;
                }
                onNaviLocation((AMapNaviLocation) event.obj1);

                break;

            case 204:
                if (event.obj1 == null) {
                    return;
                }
                view.showAddress((AddressVO) event.obj1);
                break;
            case 205:
                if (event.obj1 == null) {
                    return;
                }
                onLocationChanged((AMapLocation) event.obj1);
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkEvent event) {
        switch (event.type) {
            case 2:
                // Only this session's trace distance and gap are cleared; savedMileage and
                // lostMileage stay the same.
                currentMileage = 0;
                gapMileage = 0;
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        switch (event.type) {
            // Type 5 carries an order uuid and a price; the price is shown only when the uuid
            // matches this order.
            case 5:
                if (event.obj == null || event.obj2 == null) {
                    return;
                }
                if (!((String) event.obj).equals(orderUuid)){
                    return;
                }
                view.showPrice((Double) event.obj2);
                break;
            case 2002:
                if (event.obj == null) {
                    return;
                }
                SocketPushContent content = (SocketPushContent) event.obj;

                // Pushes for other orders are ignored before any reload or speech happens.
                if (!content.data.orderUuid.equals(orderUuid)) {
                    return;
                }
                // The order is reloaded from the server only while the screen is resumed; the
                // report is still spoken if allowed.
                if (resumed) {
                    loadOrderDetail(true);
                }

                if (!canAnnounce) {
                    return;
                }
                SpeechUtil.speak(view.getContext(), content.data.report);
                canAnnounce = false;
                break;
            case 2004:
                if (event.obj == null) {
                    return;
                }
                SocketPushContent content1 = (SocketPushContent) event.obj;

                if (!content1.data.orderUuid.equals(orderUuid)) {
                    return;
                }
                // When the push carries its own top-level uuid, this presenter moves to that order
                // and the view handles the push.
                if (!TextUtils.isEmpty(content1.orderUuid)) {
                    setOrderUuid(content1.orderUuid);
                    view.onSocketPush(content1);
                }

                if (!canAnnounce) {
                    return;
                }
                SpeechUtil.speak(view.getContext(), content1.data.report);
                canAnnounce = false;
                break;
            case 3004:
                if (event.obj == null) {
                    return;
                }
                SocketPushContent content2 = (SocketPushContent) event.obj;
                if (!content2.data.orderUuid.equals(orderUuid)) {
                    return;
                }
                // As with 2004, a top-level uuid replaces orderUuid, but here the order detail is
                // reloaded from the server.
                if (!TextUtils.isEmpty(content2.orderUuid)) {
                    setOrderUuid(content2.orderUuid);
                    loadOrderDetail(true);
                }

                if (!canAnnounce) {
                    return;
                }
                SpeechUtil.speak(view.getContext(), content2.data.report);
                canAnnounce = false;
                break;
        }
    }

    @Override
    public LatLng getCurrentLocation() {
        return userRepository.getLatLng();
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        // Clears resumed so that pushes no longer trigger reloads while the screen is not active.
        resumed = false;
    }

    @Override
    public void setTracking(boolean tracing) {
    }

    @Override
    public void start() {
        super.start();
        // Marks the screen active before loading, so pushes that arrive during the load can
        // already trigger reloads.
        resumed = true;
        // The server is asked only when not subscribed; otherwise a cached order may be used.
        loadOrderDetail(!subscribed);
    }

    private void onNaviLocation(AMapNaviLocation naviLocation) {

    }

    private void loadOrderDetail(boolean refresh) {
        // Maps the response to an OrderVO and runs applyOrderStatus on each emission before
        // onOrderLoaded stores it, so the status side effects repeat on every reload.
        subscriptions.add(
                orderRepository.reqOrderDetail(orderUuid, refresh).map(OrderVO::createFrom)
                        .compose(RxUtil.applySchedulers()).doOnNext(this::applyOrderStatus).subscribe(
                        this::onOrderLoaded,
                        this::onOrderDetailFailed
                )
        );
    }

    private void applyOrderStatus(OrderVO order) {
        // Posts the driver's business status for the order: carrying passengers while it is in
        // progress, otherwise empty driving.
        if (isOrderInProgress(order.subStatus)) {
            EventBus.getDefault().post(new SocketEvent(106, BizStatus.CARRY_PASSENGERS, orderUuid));
        } else {
            EventBus.getDefault().post(new SocketEvent(106, BizStatus.EMPTY_DRIVING));
        }
        // Waiting for the passenger restarts the wait-fare timer. Since startWaitFareTimer cancels
        // any running timer first, a reload never leaves two timers running.
        if (order.subStatus == OrderStatus.WAIT_PASSENGER_GET_ON) {
            startWaitFareTimer();
        }
    }

    private void onOrderLoaded(OrderVO order) {
        this.order = order;
        view.showOrder(order);
    }

    private void onOrderDetailFailed(Throwable e) {
        if (e instanceof RequestError && ((RequestError) e).getErrCode() == 20001) {
            view.showError(e.getMessage());
        } else {
            handleErrorWithLogout(e, R.string.network_error, view, userRepository);
        }
    }

    private boolean isOrderInProgress(int orderStatus) {
        // An inclusive range over the numeric status constants, from WAIT_ARRIVE_ORIGIN through
        // FARE_CONFIRM.
        return OrderStatus.WAIT_ARRIVE_ORIGIN <= orderStatus && orderStatus <= OrderStatus.FARE_CONFIRM;
    }

    private String buildLocationMessageJson(int orderStatus, int bizType, LatLng location, String positionType) {
        // Builds the upload-location JSON sent with each status request. It needs a non-null last
        // location for area code, bearing, speed, altitude and accuracy, and takes the coordinates
        // from the argument.
        AMapLocation aMapLocation = aMapManager.getLastLocation();
        UploadLocationMessage message = new UploadLocationMessage();
        message.setAppid(view.getContext().getString(R.string.yueyue_appkey));
        message.setBizStatus(bizType);
        message.setDriverType(userRepository.getDriverType());
        message.setOrderStatus(orderStatus);
        message.setOrderUuid(orderUuid);
        message.setAreaCode(aMapLocation.getAdCode());
        message.setLat(location.latitude);
        message.setLng(location.longitude);
        message.setPositionType(positionType);
        // The distance is always sent as 0; mileage is reported separately through the arrival
        // request and socket uploads.
        message.setDistance(0);
        message.setAngle(aMapLocation.getBearing());
        message.setSpeed(aMapLocation.getSpeed());
        message.setElevation(aMapLocation.getAltitude());
        message.setAccuracy(aMapLocation.getAccuracy());
        message.setCarLevelType(userRepository.getCarLevelType());
        message.setClientUuid(userRepository.getLocalDriverUuid());
        message.setDriverUuid(userRepository.getLocalDriverUuid());
        // The current time in milliseconds, as a string, serves as the location id.
        message.setLocationUuid(System.currentTimeMillis() + "");
        message.setType(MessageType.UPLOAD_LOCATION);
        return JSON.toJSONString(message);
    }

    private void showGetOnLoading() {
        view.showProgressDialog(true);
    }

    private void sendGetOnRequest() {
        // The boarding request carries the DEPART status with carrying-passengers business status,
        // the latest location and the position type "CKSC".
        String traceJson = buildLocationMessageJson(OrderStatus.DEPART, BizStatus.CARRY_PASSENGERS,
                new LatLng(aMapManager.getLastLocation().getLatitude(),
                        aMapManager.getLastLocation().getLongitude()), "CKSC");
        // The progress dialog opens on subscribe and closes only on completion. doOnNext speaks
        // the greeting and stops the wait timer before onGetOnSuccess changes the status; on error
        // the slide is reset instead.
        subscriptions.add(
                orderRepository.reqGetOn(orderUuid, 0, traceJson).compose(RxUtil.applySchedulers()).doOnSubscribe(
                        this::showGetOnLoading
                ).doOnCompleted(view::dismissProgressDialog).doOnNext(
                        this::onGetOnAccepted
                ).subscribe(
                        this::onGetOnSuccess, this::onGetOnFailed
                )
        );
    }

    private void onGetOnAccepted(String hint) {
        String msg;
        // The spoken greeting differs only in the service name, which is chosen from AppConfig:
        // taxi, special car, or otherwise express.
        if (AppConfig.isTaxi()) {
            msg = "已接到乘客，服务过程请保持安静，并提醒前排乘客系好安全带。乘客您好，感谢使用出租车，我们将竭诚为您服务，有遇到任何问题，可拨打客服电话。";
        } else if (AppConfig.isSpecial()){
            msg = "已接到乘客，服务过程请保持安静，并提醒前排乘客系好安全带。乘客您好，感谢使用专车，我们将竭诚为您服务，有遇到任何问题，可拨打客服电话。";
        }else{
            msg = "已接到乘客，服务过程请保持安静，并提醒前排乘客系好安全带。乘客您好，感谢使用快车，我们将竭诚为您服务，有遇到任何问题，可拨打客服电话。";
        }
        SpeechUtil.speak(view.getContext(), msg);
        cancelWaitFareTimer();
    }

    private void onGetOnSuccess(String result) {
        // The status is advanced locally without a reload, so the next slide sends the arrival
        // request.
        order.subStatus = OrderStatus.DEPART;
        view.showOrder(order);
    }

    private void onGetOnFailed(Throwable e) {
        view.resetSlideView();
        handleErrorWithLogout(e, R.string.network_error, view, userRepository);
    }

    private void sendDepartRequest() {
        // The pickup-arrival request carries the WAIT_PASSENGER_GET_ON status and position type
        // "SJDD", with the same dialog and error handling as boarding.
        String traceJson = buildLocationMessageJson(OrderStatus.WAIT_PASSENGER_GET_ON,
                BizStatus.CARRY_PASSENGERS,
                new LatLng(aMapManager.getLastLocation().getLatitude(),
                        aMapManager.getLastLocation().getLongitude()), "SJDD");
        subscriptions.add(
                orderRepository.reqDepart(orderUuid, traceJson).compose(RxUtil.applySchedulers()).doOnSubscribe(
                        this::showDepartLoading
                ).doOnCompleted(view::dismissProgressDialog).doOnNext(
                        this::onDepartAccepted
                ).subscribe(
                        this::onDepartSuccess, this::onDepartFailed
                )
        );
    }

    private void showDepartLoading() {
        view.showProgressDialog(true);
    }

    private void onDepartAccepted(String result) {
        SpeechUtil.speak(view.getContext(), "到达乘客上车地点，请耐心等待乘客上车");
        // Waiting for the passenger starts here, so the wait fare begins to poll at once.
        startWaitFareTimer();
    }

    private void onDepartSuccess(String result) {
        // The status is advanced locally, so the next slide sends the boarding request.
        order.subStatus = OrderStatus.WAIT_PASSENGER_GET_ON;
        view.showOrder(order);
    }

    private void onDepartFailed(Throwable e) {
        view.resetSlideView();
        handleErrorWithLogout(e, R.string.network_error, view, userRepository);
    }

    /**
     * The timer ticks once per second from 0 and is also held in subscriptions, so unsubscribe()
     * stops it. A timer already running is stopped first, so only one polls the wait fare.
     */
    private void startWaitFareTimer() {
        cancelWaitFareTimer();
        // Emits 0, 1, 2 and so on once a second, starting at once. Adding the subscription to
        // subscriptions means unsubscribe also stops it.
        waitFareSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxUtil.applySchedulers())
                .subscribe(this::onWaitFareTick, KLog::e);
        subscriptions.add(waitFareSubscription);
    }

    private void onWaitFareTick(Long tick) {
        // 第一次进来
        if (tick == 0 || waitTime % 60 == 0) {
            // The server is asked on the first tick and whenever the local count reaches a
            // multiple of 60. If the server reports 125, the next request fires when waitTime
            // reaches 180.
            orderRepository.waitFare(orderUuid).compose(RxUtil.applySchedulers()).subscribe(
                    this::onWaitFareLoaded,
                    this::onWaitFareFailed
            );
        }
        // The local count moves one second per tick between server syncs.
        waitTime++;
    }

    private void cancelWaitFareTimer() {
        // Safe to call with no timer or with one already stopped.
        if (waitFareSubscription != null && !waitFareSubscription.isUnsubscribed()) {
            waitFareSubscription.unsubscribe();
        }
    }

    private void onWaitFareFailed(Throwable e) {
        showErrorOnView(e, R.string.network_error, view);
    }

    private void onWaitFareLoaded(WaitFare waitFare) {
        view.showFare(waitFare.getWaitFare());
         // The server's wait time replaces the local count, so the next sync point is taken from
         // the server value.
         waitTime = waitFare.getWaitTime();
    }

    private void onRealtimeFareFailed(Throwable e) {
        handleErrorWithLogout(e, R.string.network_error, view, userRepository);
    }

    private void onRealtimeFare(OrderCostEntity realtimeFare) {
        view.showFare(realtimeFare.totalFare);
    }

    private void reportArriveRequest(final double driveDistance, String name, String address, String district, double lng, double lat) {
        // The arrival request carries the ARRIVE_DEST status with empty-driving business status
        // and position type "CKXC". The coordinates sent separately come from lastGeocodeLatLng.
        String traceJson = buildLocationMessageJson(OrderStatus.ARRIVE_DEST, BizStatus.EMPTY_DRIVING,
                new LatLng(aMapManager.getLastLocation().getLatitude(),
                        aMapManager.getLastLocation().getLongitude()), "CKXC");
        // Same shape as the other status requests: doOnNext stops the socket trace and speaks,
        // onArriveSuccess clears mileage and leaves, and onArriveFailed resets the slide.
        subscriptions.add(orderRepository.reqArrive(orderUuid, driveDistance, name, address, district, lng, lat, traceJson).compose(RxUtil.applySchedulers()).doOnSubscribe(
                this::showArriveLoading
        ).doOnCompleted(view::dismissProgressDialog).doOnNext(
                this::onArriveAccepted
        ).subscribe(
                this::onArriveSuccess, this::onArriveFailed
        ));
    }

    private void showArriveLoading() {
        view.showProgressDialog(true);
    }

    private void refreshLocationAndArrive(int typeTime) {
        // The location is captured once here, so the geocode and the request use the same point
        // even if new fixes arrive in between.
        lastGeocodeLatLng = new LatLng(aMapManager.getLastLocation().getLatitude(),
                aMapManager.getLastLocation().getLongitude());
        arriveAtDestination(typeTime);
    }

    private void arriveAtDestination(int typeTime) {
        // Daily and half-day rentals first resolve a place name and address for the point. All
        // other order types report arrival at once, with null name, address and district.
        if (typeTime == TimeType.DAILY_RENT || typeTime == TimeType.HALF_DAY_RENT) {
            //先搜索地址然后到达
            aMapManager.geocodeSearch(lastGeocodeLatLng)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(this::arriveWithAddress, this::onGeocodeFailed);
        } else {
            //直接到达
            double totalDistance = savedMileage + lostMileage + currentMileage;
            // The distance sent is the full trip total in kilometres, including what was restored
            // after a restart.
            reportArriveRequest(totalDistance, null, null, null,
                    lastGeocodeLatLng.longitude, lastGeocodeLatLng.latitude);
        }
    }

    private void onGeocodeFailed(Throwable e) {
        showErrorOnView(e, R.string.error, view);
    }

    private void arriveWithAddress(RegeocodeAddress regeocodeAddress) {
        double totalDistance = savedMileage + lostMileage + currentMileage;
        // The first POI title names the place; with no POIs the name stays null, and the formatted
        // address and city are still sent.
        String name = regeocodeAddress.getPois().isEmpty() ? null : regeocodeAddress.getPois().get(0).getTitle();
        String address = regeocodeAddress.getFormatAddress();
        String region = regeocodeAddress.getCity();
        reportArriveRequest(totalDistance, name, address, region,
                lastGeocodeLatLng.longitude, lastGeocodeLatLng.latitude);
    }

    private void onArriveFailed(Throwable e) {
        view.resetSlideView();
        handleErrorWithLogout(e, R.string.network_error, view, userRepository);
    }

    private void onArriveSuccess(String hint) {
        // The saved mileage for this order is deleted, so a later onCreate for the same uuid
        // restores nothing.
        userRepository.cleanMileage(orderUuid);
        view.openMainAndFinish(hint);
    }

    private void onArriveAccepted(String hint) {
        // Posts the same socket event type 103 that onDestroy posts.
        EventBus.getDefault().post(new SocketEvent(103));
        SpeechUtil.speak(view.getContext(), "已到达目的地，请确认费用。");
    }

    private void onLocationChanged(AMapLocation location) {
        // Fixes with a zero latitude or longitude are dropped before they can move the distance
        // filter.
        if (location.getLatitude() == 0 || location.getLongitude() == 0) {return;}
        LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The distance is truncated to an int before the check, so a fix 9.9 m away counts as 9
        // and is dropped.
        if (lastTraceLatLng != null
                && ((int) AMapUtils.calculateLineDistance(currentLatLng, lastTraceLatLng)) < 10) {
            return;
        }
        // The baseline moves even when the order has not departed, so the first departed fix is
        // measured against the latest accepted fix.
        lastTraceLatLng = new LatLng(location.getLatitude(), location.getLongitude());


        // Only departed orders add trace points, so pickup and waiting legs are never counted as
        // mileage.
        if (order == null || order.subStatus.intValue() != OrderStatus.DEPART ) {
            return;
        }


        TraceLocation currentLocation = new TraceLocation();
        currentLocation.setLatitude(location.getLatitude());
        currentLocation.setLongitude(location.getLongitude());
        currentLocation.setBearing(location.getBearing());
        currentLocation.setSpeed(location.getSpeed());
        // The trace time is taken from the system clock, not from the location fix.
        currentLocation.setTime(System.currentTimeMillis());


        UploadOrderEntity uploadEntity = new UploadOrderEntity();
        uploadEntity.currentPoint = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        uploadEntity.passengerUuid = order.getPassengerUuid();
        // The snapshot takes the mileage known so far; processTrace overwrites it with the new
        // total after each fitted result.
        uploadEntity.mileage = savedMileage + lostMileage + currentMileage;
        uploadEntity.uploadTime = currentLocation.getTime();
        uploadEntity.accuracy = location.getAccuracy();
        // The new snapshot becomes the one posted by processTrace and by the arrival step.
        this.uploadEntity = uploadEntity;
        //只在已接乘客后才将重点轨迹加入计算
        tracePoints.add(currentLocation);
    }

    /**
     * Runs on the main-thread handler, so processTrace and the fields it reads are used from that
     * thread.
     */
    private Runnable periodicTraceTask = new Runnable() {
        @Override
        public void run() {
            // Removing pending callbacks first keeps exactly one task queued. The task then
            // repeats every UPDATE_INTERVAL_MS (5 s) until onDestroy removes it.
            handler.removeCallbacks(periodicTraceTask);

            processTrace();

            handler.postDelayed(periodicTraceTask, UPDATE_INTERVAL_MS);
        }
    };

    private void processTrace() {
        // A query that is still reporting progress is dropped by taking a fresh client instance
        // before the next query.
        if (tracing) {
            traceClient.destroy();
            traceClient = LBSTraceClient.getInstance(view.getContext());
        }
        // At least three points are needed before a query is sent; until then no mileage is saved
        // or posted.
        if (traceClient != null && tracePoints.size() > 2) {
            traceClient.stopTrace();
            traceClient.queryProcessedTrace(0, tracePoints, 1, new TraceListener() {
                @Override
                public void onRequestFailed(int lineId, String errorInfo) {
                    tracing = false;
                }

                @Override
                public void onTraceProcessing(int lineId, int index, List<LatLng> segment) {
                    tracing = true;
                }

                @Override
                public void onFinished(int lineId, List<LatLng> points, int distance, int waitingTime) {
                    tracing = false;
                    // The first fitted result is taken as it is; later results go through the jump
                    // filter below.
                    if (currentMileage == 0) {
                        currentMileage = distance / 1000d;
                    } else {
                        double trackDistance = distance / 1000d;
                        //轨迹反馈的距离，需要保证是往大的方向越拟合越准确
                        if (trackDistance > (currentMileage + gapMileage)) {
                            //跳变过大时，把多出的部分计入差值
                            if (trackDistance - currentMileage - gapMileage > 0.25) {
                                // Example: current 5.0 km, gap 0, fitted 5.4 km. The excess of 0.4
                                // is over 0.25, so gap becomes 0.25 and current becomes 5.15,
                                // counting only 0.15 km of the jump.
                                gapMileage = trackDistance - currentMileage - 0.15;
                            }
                            // A fitted result not above current plus gap is ignored, so this
                            // branch never lowers currentMileage.
                            currentMileage = trackDistance - gapMileage;
                        }
                    }
                    double totalDistance = savedMileage + lostMileage + currentMileage;
                    // Stores the total with the repository's current location, which onCreate uses
                    // after a restart to compute lostMileage.
                    Mileage mileage = new Mileage();
                    mileage.setOrderUuid(orderUuid);
                    mileage.setMileage(totalDistance);
                    mileage.setLatLngPoint(new LatLngPoint(userRepository.getLatLng().latitude, userRepository.getLatLng().longitude));
                    userRepository.saveMileage(mileage);

                    if (uploadEntity != null) {
                        uploadEntity.mileage = totalDistance;
                    }
                    // Posts the snapshot for upload with the new total; if no snapshot exists yet,
                    // null is posted.
                    EventBus.getDefault().post(new SocketEvent(102, uploadEntity));
                    KLog.d("已行驶总里程：" + totalDistance
                            + "\n上一次退出APP时的已行驶里程：" + savedMileage
                            + "\nAPP退出后中间丢失的里程：" + lostMileage
                            + "\n当前行驶的里程：" + currentMileage);

                }
            });
        }
    }
}
