/*
 * Drives the order-detail screen: it loads the order for orderUuid, caches the result in orderVO
 * and hands it to the view, refreshing it on start, on a one-minute poll, and on pay and order
 * events received through EventBus. It also reports the driver on duty and then marks the
 * passenger picked up, sending location messages built from the last AMap fix. onCreate and
 * unregister bracket EventBus registration, while start and unsubscribe bracket the active flag,
 * polling and the once-per-session speech. setOrderUuid must come before start, since the requests
 * and the event filters use the stored id.
 */
package com.teldevia.driver.module.order.detail;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.cynemex.network.RequestError;
import com.cynemex.utils.RxUtil;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.config.BizStatus;
import com.teldevia.driver.config.OrderStatus;
import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.duty.DutyRepository;
import com.teldevia.driver.data.entity.OrderCostEntity;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.event.OrderEvent;
import com.teldevia.driver.event.PayEvent;
import com.teldevia.driver.module.vo.OrderVO;
import com.teldevia.driver.module.vo.PassengerVO;
import com.teldevia.driver.socket.SocketEvent;
import com.teldevia.driver.socket.SocketPushContent;
import com.teldevia.driver.socket.message.UploadLocationMessage;
import com.teldevia.driver.socket.message.base.MessageType;
import com.teldevia.driver.util.SpeechUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class OrderDetailPresenter extends BasePresenter implements OrderDetailContract.Presenter {

    private final OrderDetailContract.View view;
    private final OrderRepository orderRepository;
    private final UserRepository userRepository;
    private final AMapManager aMapManager;
    private final DutyRepository dutyRepository;

    /**
     * True between start and unsubscribe; pay events and event 3007 reload the detail only while
     * it is set.
     */
    private boolean active;
    /**
     * Empty until setOrderUuid; events 2004 and 3004 can replace it with the id carried by the
     * push.
     */
    private String orderUuid = "";
    /**
     * Null until the first successful load; the getters return empty or null results before then.
     */
    private OrderVO orderVO;
    /**
     * Allows one spoken push report per session: events 2002, 2004 and 3004 share it, so once any
     * of them speaks the others stay silent until unsubscribe resets it.
     */
    private boolean speakEnabled = true;
    /**
     * Held apart from the inherited subscriptions so that unregister can cancel it.
     */
    private Subscription dutySubscription;

    /**
     * Polling period in milliseconds: 60 * 1000 = 60000, one minute.
     */
    private final static int REFRESH_INTERVAL = 60 * 1000;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the presenter.
     */
    private Handler handler = new Handler();

    /**
     * 轮询刷新
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Removing pending copies first keeps a single scheduled run, even if startPolling was
            // called again while a run was queued.
            handler.removeCallbacks(refreshRunnable);
            // Polls always ask for a refreshed detail; the next run is then scheduled one interval
            // later, and unsubscribe ends the loop by removing it.
            loadOrderDetail(true);
            handler.postDelayed(refreshRunnable, REFRESH_INTERVAL);
        }
    };

    @Override
    public void startPolling() {
        // The first poll runs as soon as the handler's queue reaches it, not after one interval.
        handler.post(refreshRunnable);
    }

    @Override
    public OrderCostEntity getOrderCost() {
        // Before any detail has loaded, the cost is an empty entity rather than null.
        if (null == orderVO) {
            return new OrderCostEntity();
        }
        return new OrderCostEntity(orderVO.orderCostItemBean, orderVO.totalFare);
    }

    @Override
    public PassengerVO getPassenger() {
        if (null == orderVO) {
            return null;
        }
        // Writes the actual passenger's mobile into the cached passenger, so later reads of
        // orderVO.passenger see that number too.
        if (!TextUtils.isEmpty(orderVO.actualPasMob)) {
            orderVO.passenger.mobile = orderVO.actualPasMob;
        }
        return orderVO.passenger;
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
    public String getOrderUuid() {
        return orderUuid;
    }

    @Override
    public String getPassengerPhone() {
        if (null == orderVO) {
            return "";
        }

        // Same preference as getPassenger: the actual passenger's mobile wins whenever it is
        // non-empty.
        if (!TextUtils.isEmpty(orderVO.actualPasMob)) {
            return orderVO.getActualPasMob();
        }
        return orderVO.getPassengerPhone();
    }

    @Override
    public void reportOnDuty() {
        LatLng point = new LatLng(aMapManager.getLastLocation().getLatitude(),
                aMapManager.getLastLocation().getLongitude());
        String msg;

        // isWork can yield null, which is checked before unboxing; only true skips the on-duty
        // request and goes straight to pick-up.
        if (null != dutyRepository.isWork() && dutyRepository.isWork()) {
            pickUpPassenger(point);
        } else {
            msg = buildLocationMessage(BizStatus.EMPTY_DRIVING, point, "SJSB");
            // On success, SocketEvent 108 is posted in doOnNext before onDutySuccess starts
            // pick-up at the same point; the reply string itself is not used.
            dutySubscription = dutyRepository.reqOnDuty(point.longitude, point.latitude, msg)
                    .compose(RxUtil.applySchedulers())
                    .doOnNext(s -> EventBus.getDefault().post(new SocketEvent(108, BizStatus.EMPTY_DRIVING, "SJSB")))
                    .subscribe(s -> onDutySuccess(point, s), throwable -> handleDutyError(throwable));
        }
    }

    private void onDutySuccess(LatLng point, String msg) {
        pickUpPassenger(point);
    }

    private void handleDutyError(Throwable throwable) {
        handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
    }

    private void showRushLoading() {
        view.showProgressDialog(true);
    }

    private void onRushResult(String s) {
        view.showToastRes(R.string.order_rush);
    }

    private void handleRushError(Throwable throwable) {
        handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
    }

    private void showLoading() {
        view.showProgressDialog(true);
    }

    private void speakPickupGuide(String passengerPhone) {
        // Reads the origin address and phone tail from orderVO and ignores its argument, so it
        // relies on the detail having been loaded.
        SpeechUtil.speak(((Fragment) view).getContext(), "前往" + orderVO.originAddress + "去接" + orderVO.getPhoneTail() + "的乘客");
    }

    private void showPickUpResult(String s) {
        view.navigateAndFinish(orderUuid);
    }

    private void handlePickUpError(Throwable throwable) {
        handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
    }

    private void onOrderDetailLoaded(OrderVO orderVO) {
        this.orderVO = orderVO;
        // Both bounds are inclusive: a subStatus equal to WAIT_ARRIVE_ORIGIN or to ARRIVE_DEST
        // counts as active and posts SocketEvent 106 with CARRY_PASSENGERS before the view is
        // updated.
        if (isOrderActive(orderVO.subStatus)) {
            EventBus.getDefault().post(new SocketEvent(106
                    , BizStatus.CARRY_PASSENGERS, orderUuid));
        }
        view.showOrderDetail(orderVO);
    }

    private boolean isOrderActive(int statusCode) {
        return OrderStatus.WAIT_ARRIVE_ORIGIN <= statusCode && statusCode <= OrderStatus.ARRIVE_DEST;
    }

    private void handleDetailError(Throwable throwable) {
        // Error code 20001 shows the server's message in a dialog; every other failure, including
        // throwables that are not RequestError, goes to the inherited handler.
        if (throwable instanceof RequestError && ((RequestError)
                throwable).getErrCode() == 20001) {
            view.showErrorDialog(throwable.getMessage());
        } else {
            handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
        }
    }

    @Inject
    public OrderDetailPresenter(OrderDetailContract.View view, OrderRepository orderRepository,
                         UserRepository userRepository, AMapManager aMapManager, DutyRepository dutyRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
        this.aMapManager = aMapManager;
        this.dutyRepository = dutyRepository;
    }

    @Override
    public void start() {
        super.start();
        active = true;
        // subscribed comes from BasePresenter; clearRefreshFlag sets it false, so the next start
        // requests a refreshed detail.
        loadOrderDetail(!subscribed);
    }

    @Override
    public void loadOrderDetail(boolean refresh) {
        // Each reply is converted with OrderVO.createFrom before scheduling, and the subscription
        // joins the inherited collection like the other requests.
        subscriptions.add(orderRepository.reqOrderDetail(orderUuid, refresh)
                .map(OrderVO::createFrom)
                .compose(RxUtil.applySchedulers())
                .subscribe(orderVO -> onOrderDetailLoaded(orderVO),
                        throwable -> handleDetailError(throwable)));
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        // Resetting speakEnabled lets the next session speak one push report again; removing the
        // runnable stops polling until startPolling is called.
        active = false;
        speakEnabled = true;
        if (refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public void rushOrder() {
        // The progress dialog opens on subscribe and closes on completion; the reply only triggers
        // a toast.
        subscriptions.add(orderRepository.rushFare(orderUuid)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showRushLoading)
                .doOnCompleted(view::dismissProgressDialog)
                .subscribe(s -> onRushResult(s), throwable -> handleRushError(throwable)));
    }

    /**
     * 司机到达上车上点
     */
    private void pickUpPassenger(final LatLng loc) {
        // Reports CARRY_PASSENGERS tagged SJCF, where the on-duty request used EMPTY_DRIVING with
        // SJSB; doOnNext speaks the route guide before the subscriber passes the order id to
        // navigateAndFinish.
        String msg = buildLocationMessage(BizStatus.CARRY_PASSENGERS, loc, "SJCF");
        subscriptions.add(orderRepository.reqPickUpPas(orderUuid, msg)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showLoading)
                .doOnCompleted(view::dismissProgressDialog)
                .doOnNext(passengerPhone -> speakPickupGuide(passengerPhone))
                .subscribe(s -> showPickUpResult(s), throwable -> handlePickUpError(throwable)));
    }

    private String buildLocationMessage(int bizStatus, LatLng loc, String positionType) {
        // Latitude and longitude come from loc, while area code, bearing, speed, altitude and
        // accuracy come from this last AMap fix.
        AMapLocation info = aMapManager.getLastLocation();
        UploadLocationMessage msg = new UploadLocationMessage();
        // The view must be a Fragment attached to its host, since getString here and getContext in
        // the speech calls go through this cast.
        msg.setAppid(((Fragment) view).getString(R.string.yueyue_appkey));
        msg.setBizStatus(bizStatus);
        msg.setDriverType(userRepository.getDriverType());
        msg.setOrderUuid(orderUuid);

        msg.setAreaCode(info.getAdCode());
        msg.setLat(loc.latitude);
        msg.setLng(loc.longitude);
        msg.setPositionType(positionType);
        msg.setDistance(0);
        msg.setAngle(info.getBearing());
        msg.setSpeed(info.getSpeed());
        msg.setElevation(info.getAltitude());
        msg.setAccuracy(info.getAccuracy());
        msg.setCarLevelType(userRepository.getCarLevelType());
        // Client and driver uuid both carry the locally stored driver uuid.
        msg.setClientUuid(userRepository.getLocalDriverUuid());
        msg.setDriverUuid(userRepository.getLocalDriverUuid());
        // The current time in milliseconds, as a decimal string, serves as the location id.
        msg.setLocationUuid(System.currentTimeMillis() + "");
        msg.setType(MessageType.UPLOAD_LOCATION);

        return JSON.toJSONString(msg);
    }

    public void onCreate() {
        // Must be paired with unregister; the two @Subscribe handlers receive events only while
        // registered, and they receive them on the main thread.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent payEvent) {
        // Only type 1 pay events reload, and only while the screen is active.
        if (payEvent.type == 1 && active) {
            loadOrderDetail(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent orderEvent) {
        String orderUuid;
        double price;
        switch (orderEvent.type) {
            case 1:
                // fare update pushed for an order
                if (null == orderEvent.obj || null == orderEvent.obj2) {
                    return;
                }
                orderUuid = (String)orderEvent.obj;
                // obj2 must hold a Double, which this cast unboxes; any other type throws
                // ClassCastException.
                price = (double)orderEvent.obj2;
                if (!orderUuid.equals(this.orderUuid)) {
                    return;
                }
                view.showPrice(price);
                if (null != orderVO) {
                    // Keeping the cached fare in step lets getOrderCost return the pushed price
                    // without waiting for a reload.
                    orderVO.totalFare = price;
                }
                // Clearing the flag makes the next start request a refreshed detail.
                clearRefreshFlag();
                break;
            case 2002:
                if (orderEvent.obj == null) {
                    return;
                }
                SocketPushContent content = (SocketPushContent) orderEvent.obj;
                // Matches on data.orderUuid; the reload runs whether or not the report is spoken.
                if (!content.data.orderUuid.equals(this.orderUuid)) {
                    return;
                }

                loadOrderDetail(true);
                if (speakEnabled) {
                    SpeechUtil.speak(((Fragment) view).getContext(), content.data.report);
                    speakEnabled = false;
                }
                break;
            case 2004:
                if (orderEvent.obj == null) {
                    return;
                }
                content = (SocketPushContent) orderEvent.obj;
                // Unlike 2002, this reads the top-level orderUuid and does not compare it with the
                // current one: a non-empty id replaces the stored id before the finish dialog
                // opens.
                if (!TextUtils.isEmpty(content.orderUuid)) {
                    setOrderUuid(content.orderUuid);
                    view.showFinishDialog(content);
                }
                if (speakEnabled) {
                    SpeechUtil.speak(((Fragment) view).getContext(), content.data.report);
                    speakEnabled = false;
                }
                break;

            case 3007:
                // Carries no payload and reloads only while active.
                if (active) {
                    loadOrderDetail(true);
                }
                break;

            case 2003:
                if (orderEvent.obj == null) {
                    return;
                }
                SocketPushContent socketPushContent = (SocketPushContent) orderEvent.obj;
                // A push for the current order reloads the detail and closes the cash dialog.
                if (!socketPushContent.data.orderUuid.equals(this.orderUuid)) {
                    return;
                }
                loadOrderDetail(true);
                view.dismissCashDialog();
                break;
            case 3004:
                if (orderEvent.obj == null) {
                    return;
                }
                SocketPushContent socketContent = (SocketPushContent) orderEvent.obj;
                // Handled like 2004, but shows the push dialog instead of the finish dialog.
                if (!TextUtils.isEmpty(socketContent.orderUuid)) {
                    setOrderUuid(socketContent.orderUuid);
                    view.showPushDialog(socketContent);
                }
                if (speakEnabled) {
                    SpeechUtil.speak(((Fragment) view).getContext(), socketContent.data.report);
                    speakEnabled = false;
                }
                break;
            default:
                break;
        }
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
        // An on-duty request still in flight must not chain the pick-up once the view is gone.
        if (dutySubscription != null) {
            dutySubscription.unsubscribe();
        }
    }

    @Override
    public void clearRefreshFlag() {
        subscribed = false;
    }
}
