/*
 * Drives the duty screen: it switches the driver on and off duty through DutyRepository, shows
 * network, location and socket state on the view, and decides when a pushed order is shown. Bus
 * events arrive on the main thread through onNetworkEvent and onOrderEvent. A push either triggers
 * reqOrderDetail at once or waits in pendingOrders, and start takes one entry from that queue each
 * time. The flags onDuty, orderPushEnabled, detailRequestIdle and inForeground are shared by these
 * paths and gate them. onCreate must run before events can arrive and unregisterBus undoes it,
 * while start and unsubscribe bracket the visible period.
 */
package com.teldevia.driver.module.main.duty;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.cynemex.utils.RxUtil;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.config.BizStatus;
import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.duty.DutyRepository;
import com.teldevia.driver.data.entity.OrderEntity;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.event.NetworkEvent;
import com.teldevia.driver.event.OrderEvent;
import com.teldevia.driver.socket.SocketData;
import com.teldevia.driver.socket.SocketEvent;
import com.teldevia.driver.socket.SocketPushContent;
import com.teldevia.driver.socket.message.UploadLocationMessage;
import com.teldevia.driver.socket.message.base.MessageType;
import com.teldevia.driver.util.ScreenUtil;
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

public class DutyPresenter extends BasePresenter implements DutyContract.Presenter {

    private DutyRepository dutyRepository;
    private OrderRepository orderRepository;
    private UserRepository userRepository;
    private final AMapManager aMapManager;
    private DutyContract.View view;
    /**
     * Set true in start and false in unsubscribe; isAppActive combines it with the screen state.
     */
    private boolean inForeground = false; // 标记是否在主页面
    /**
     * Cleared by each reqOrderDetail that passes the activity check and set back only by
     * sendNextPendingOrder when the queue is empty, so while it is false new pushes are queued.
     */
    private boolean detailRequestIdle = true; // 是否空闲，可以请求订单详情
    /**
     * Changed by order event 2; when false, pushes are dropped and start does not schedule the
     * queue timer.
     */
    private boolean orderPushEnabled = true; // 是否开启推单
    /**
     * Starts true before any status is known; handleDutyStatus, onOnDutyStarted and
     * onOffDutyStarted overwrite it.
     */
    private boolean onDuty = true; // 是否上班
    /**
     * New entries are inserted at index 0 and the next one shown is also index 0, so the queue is
     * served newest first; withdrawal events remove every entry with a matching uuid.
     */
    private List<SocketData> pendingOrders = new ArrayList<>(); // 未处理推单，空闲时候从中取第一条出来
    /**
     * One-shot two-second timer set in start and cancelled in unsubscribe.
     */
    private Subscription queueTimer;
    /**
     * Delay before the on-duty request, set in goOnDuty; cancelled by network event 7 and by
     * unregisterBus.
     */
    private Subscription onDutyTimer;
    /**
     * Position sent with the last on- or off-duty request, overwritten each time from
     * AMapManager's last location.
     */
    private LatLng location;

    @Inject
    public DutyPresenter(DutyContract.View view,
                         DutyRepository dutyRepository,
                         OrderRepository orderRepository,
                         UserRepository userRepository,
                         AMapManager aMapManager) {
        this.view = view;
        this.dutyRepository = dutyRepository;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
        this.aMapManager = aMapManager;
    }

    /**
     * True between start and unsubscribe, or whenever the screen is on; reqOrderDetail does
     * nothing otherwise.
     */
    private boolean isAppActive() {
        return inForeground || ScreenUtil.isScreenOn(view.getContext());
    }

    /**
     * Pairs with onCreate; after this no bus event reaches the presenter.
     */
    public void unregisterBus() {
        EventBus.getDefault().unregister(this);
        // The on-duty retry outlives a pause but not the screen.
        if (onDutyTimer != null && !onDutyTimer.isUnsubscribed()) {
            onDutyTimer.unsubscribe();
        }
    }

    public void onCreate() {
        // Registration lets the @Subscribe methods below receive NetworkEvent and OrderEvent posts
        // on the main thread.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkEvent event) {
        // Types 1 to 6 each toggle one readiness indicator on the view; any type other than 1 to 7
        // is ignored.
        switch (event.type) {
            case 1:
                view.setNetworkReady(true);
                break;
            case 2:
                view.setNetworkReady(false);
                break;
            case 3:
                view.setLocationReady(true);
                break;
            case 4:
                view.setLocationReady(false);
                break;
            case 5:
                view.setSocketReady(true);
                break;
            case 6:
                view.setSocketReady(false);
                break;
            case 7:
                // Cancelling the pending goOnDuty delay first means reqOnDuty is called now
                // instead of again when the timer fires.
                if (onDutyTimer != null && !onDutyTimer.isUnsubscribed()) {
                    onDutyTimer.unsubscribe();
                }
                reqOnDuty();
                break;
        }
    }

    /**
     * Success callback of reqOnDuty; the response string is not used.
     */
    private void onOnDutyStarted(String string) {
        onDuty = true;
        view.showOnDutyState();
        SpeechUtil.speak(view.getContext(), "开始接单");
    }

    /**
     * Error path of reqOnDuty: the failure goes to handleErrorWithLogout from BasePresenter, then
     * the view returns to the off-duty state.
     */
    private void onDutyNetworkError(Throwable throwable) {
        handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
        view.showOffDutyState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        // event.type selects the action; obj carries a SocketPushContent for most types, a Boolean
        // for 2 and a String uuid for 4000.
        switch (event.type) {
            case 2000: {
                if (event.obj == null) {
                    return;
                }
                // A push is dropped, not queued, when obj is missing, pushes are disabled or the
                // driver is off duty.
                if (!orderPushEnabled) {
                    return;
                }
                if (!onDuty) {
                    return;
                }

                SocketPushContent content = (SocketPushContent) event.obj;
                // The callback returns null when the order uuid is in the ignore list and true
                // otherwise; handleOrderPush is passed as the third argument of subscribe.
                orderRepository.ignoreList().filter(strings -> {
                    for (String str : strings) {
                        if (str.equals(content.orderUuid)) {
                            return null;
                        }
                    }
                    return true;
                }).compose(RxUtil.applySchedulers()).subscribe(KLog::d, KLog::e, () -> handleOrderPush(content));
                break;
            }
            case 2:
                if (event.obj == null) {
                    return;
                }
                // obj must be a Boolean; the new value also decides whether the next start
                // schedules the queue timer.
                orderPushEnabled = (Boolean) event.obj;
                break;
            case 1013:
            case 2002:
            case 3004:
            case 3006: {
                if (event.obj == null) {
                    return;
                }
                if (!onDuty) {
                    return;
                }
                // These types withdraw an order, so every queued entry with the same uuid is
                // removed.
                SocketPushContent content = (SocketPushContent) event.obj;
                for (int i = 0; i < pendingOrders.size(); ++i) {
                    if (content.orderUuid.equals(pendingOrders.get(i).orderUuid)) {
                        // The i-- keeps the index on the element that moved into the removed slot,
                        // so neighbouring duplicates are all removed; for example, queued uuids
                        // [a, a, b] with a removed leave [b].
                        pendingOrders.remove(i--);
                    }
                }
                break;
            }
            case 2001:
            case 2005: {
                if (event.obj == null) {
                    return;
                }
                SocketPushContent content = (SocketPushContent) event.obj;
                // Unlike the push path, this requests the detail with assign true and checks
                // neither onDuty nor detailRequestIdle.
                reqOrderDetail(content.orderUuid, true);
                EventBus.getDefault().post(new SocketEvent(108, BizStatus.ORDER_RECEIVING, "DDPD", content.orderUuid));// 执行订单派单服务
                EventBus.getDefault().post(new SocketEvent(108, BizStatus.CARRY_PASSENGERS, "SJCF", content.orderUuid));// 执行司机出发服务
                break;
            }
            case 4000:
                if (event.obj == null) {
                    return;
                }
                if (!onDuty) {
                    return;
                }
                // For type 4000, obj is the uuid itself rather than a SocketPushContent; removal
                // then works as in the withdrawal cases above.
                String orderUuid = (String) event.obj;
                for (int i = 0; i < pendingOrders.size(); ++i) {
                    if (orderUuid.equals(pendingOrders.get(i).orderUuid)) {
                        pendingOrders.remove(i--);
                    }
                }
                break;
        }
    }

    @Override
    public void start() {
        super.start();
        // Each start shows at most one queued order, two seconds later; if the queue is empty at
        // that point, it reopens detail requests instead.
        inForeground = true;
        if (orderPushEnabled) {
            queueTimer = Observable.timer(2, TimeUnit.SECONDS)
                .compose(RxUtil.applySchedulers())
                .subscribe(this::sendNextPendingOrder, KLog::e);
        }
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        // Once inForeground is cleared, isAppActive depends on the screen alone; cancelling
        // queueTimer keeps a queued order from popping up after leaving.
        inForeground = false;
        if (queueTimer != null && !queueTimer.isUnsubscribed()) {
            queueTimer.unsubscribe();
        }
    }

    @Override
    public void reqOrderDetail(final String orderUuid, final boolean assign) {
        // An inactive app returns before detailRequestIdle changes, so the order is neither shown
        // nor queued.
        if (!isAppActive()) {
            return;
        }
        // Not reset here on success or error; only sendNextPendingOrder sets it back.
        detailRequestIdle = false;
        // The duty status is fetched fresh, an order detail is fetched only when that status is
        // "2", and the popup uses the uuid from the returned OrderEntity.
        subscriptions.add(dutyRepository.reqDutyStatus(false)
            .compose(RxUtil.applySchedulers())
            .flatMap(dutyStatus -> reqOrderDetailIfAccepted(orderUuid, dutyStatus))
            .subscribe(order -> showOrderDetail(assign, order), KLog::e));
    }

    @Override
    public void queryDutyStatus() {
        // The result goes to handleDutyStatus, which sets onDuty and the view state and posts
        // event 105 to the socket layer.
        subscriptions.add(dutyRepository.reqDutyStatus(true)
            .compose(RxUtil.applySchedulers())
            .subscribe(this::handleDutyStatus, KLog::e));
    }

    @Override
    public void goOnDuty() {
        // Nothing is requested for four seconds. On subscribe, the side effects at once announce
        // EMPTY_DRIVING and show the connecting state, then retryOnDuty calls reqOnDuty. A network
        // event 7 within the delay cancels the timer and calls reqOnDuty directly.
        onDutyTimer = Observable.timer(4, TimeUnit.SECONDS)
            .compose(RxUtil.applySchedulers())
            .doOnSubscribe(this::onOnDutyTimerStarted)
            .subscribe(this::retryOnDuty, this::onDutyFailure);
    }

    @Override
    public void goOffDuty() {
        // The assignment inside the argument list stores the last AMap position in this.location,
        // so the JSON and the request carry the same coordinates.
        String locationJson = buildUploadLocationJson(BizStatus.STOP_BUSINESS, this.location = new LatLng(aMapManager.getLastLocation().getLatitude(), aMapManager.getLastLocation().getLongitude()), "SJXB");
        // The SJXB socket event is posted in doOnNext, before onOffDutyStarted sets onDuty to
        // false.
        subscriptions.add(dutyRepository.reqOffDuty(this.location.longitude, this.location.latitude, locationJson)
            .compose(RxUtil.applySchedulers())
            .doOnNext(s -> EventBus.getDefault().post(new SocketEvent(108, BizStatus.STOP_BUSINESS, "SJXB")))
            .subscribe(this::onOffDutyStarted, this::onOffDutyError));
    }

    private void showOrderDetail(boolean assign, OrderEntity order) {
        // Only the uuid and the assign flag reach the view; other OrderEntity fields are not used.
        view.showOrderPopup(order.uuid, assign);
    }

    /**
     * 开始处理未处理订单
     */
    private void sendNextPendingOrder(Long l) {
        // Shows and drops the head of the queue; when the queue is empty, it reopens detail
        // requests so the next push is fetched at once.
        if (!pendingOrders.isEmpty()) {
            view.showOrderPopup(pendingOrders.get(0).orderUuid, false);
            pendingOrders.remove(0);
        } else {
            detailRequestIdle = true;
        }
    }

    private void onOffDutyStarted(String string) {
        // While off duty, later pushes and withdrawals are ignored until onDuty is set again.
        onDuty = false;
        view.showOffDutyState();
        SpeechUtil.speak(view.getContext(), "停止接单");
    }


    private void onOffDutyError(Throwable e) {
        // Unlike the on-duty error path, this leaves the view state unchanged.
        handleErrorWithLogout(e, R.string.network_error, view, userRepository);
    }

    private void onOnDutyTimerStarted() {
        // Runs when goOnDuty subscribes, before the four-second delay starts.
        EventBus.getDefault().post(new SocketEvent(108, BizStatus.EMPTY_DRIVING, "SJSB"));
        view.showConnecting();
    }

    private void retryOnDuty(Long tick) {
        reqOnDuty();
    }

    private void onDutyFailure(Throwable e) {
        // Reached only if the timer itself fails; errors from the request go to onDutyNetworkError
        // instead.
        view.showOffDutyState();
        showToast("出车失败，请稍后再试");
    }

    private Observable<OrderEntity> reqOrderDetailIfAccepted(String orderUuid, String state) {
        // "2" is the same duty status that handleDutyStatus treats as on duty; in any other state
        // no order detail is requested and an empty Observable is returned.
        return "2".equals(state)
            ? orderRepository.reqOrderDetail(orderUuid, true).compose(RxUtil.applySchedulers())
            : Observable.empty();
    }

    private void reqOnDuty() {
        // Same pattern as goOffDuty, with BizStatus.EMPTY_DRIVING and position type SJSB;
        // this.location is updated before reqOnDuty reads it.
        String locationJson = buildUploadLocationJson(BizStatus.EMPTY_DRIVING, this.location = new LatLng(aMapManager.getLastLocation().getLatitude(), aMapManager.getLastLocation().getLongitude()), "SJSB");
        subscriptions.add(dutyRepository.reqOnDuty(this.location.longitude, this.location.latitude, locationJson)
            .compose(RxUtil.applySchedulers())
            .subscribe(this::onOnDutyStarted,
                this::onDutyNetworkError
            ));
    }

    /**
     * Lat and lng come from the argument, but the area code comes from AMapManager's last
     * location. Distance is fixed at 0, and both client and driver uuid are the local driver uuid.
     * The location uuid is the current time in milliseconds as text, so 12345 becomes "12345".
     */
    private String buildUploadLocationJson(final int bizStatus, LatLng location, String positionType) {
        UploadLocationMessage message = new UploadLocationMessage();
        message.setAppid(view.getContext().getString(R.string.yueyue_appkey));
        message.setBizStatus(bizStatus);
        message.setAreaCode(aMapManager.getLastLocation().getAdCode());
        message.setDriverType(userRepository.getDriverType());
        message.setLat(location.latitude);
        message.setLng(location.longitude);
        message.setPositionType(positionType);
        message.setDistance(0d);
        message.setCarLevelType(userRepository.getCarLevelType());
        message.setClientUuid(userRepository.getLocalDriverUuid());
        message.setDriverUuid(userRepository.getLocalDriverUuid());
        message.setLocationUuid(System.currentTimeMillis() + "");
        message.setType(MessageType.UPLOAD_LOCATION);
        return JSON.toJSONString(message);
    }

    private void handleDutyStatus(String dutyStatus) {
        // "2" is the only on-duty status; any other value, including null, counts as off duty.
        if ("2".equals(dutyStatus)) {
            onDuty = true;
            view.showOnDutyState();
            EventBus.getDefault().post(new SocketEvent(105, true));
        } else {
            onDuty = false;
            view.showOffDutyState();
            EventBus.getDefault().post(new SocketEvent(105, false));
        }
    }

    private void handleOrderPush(SocketPushContent content) {
        // When idle, the detail is requested at once with assign false; otherwise the push data is
        // queued.
        if (detailRequestIdle) {
            reqOrderDetail(content.orderUuid, false);
        } else {
            // content.data is queued rather than content itself, and at index 0, so it is shown
            // before older entries.
            pendingOrders.add(0, content.data);
        }
    }

}
