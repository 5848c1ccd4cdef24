/*
 * Drives a popup that offers one order to a driver. loadOrder fetches the order, speaks an
 * announcement and starts countdownTask on handler, while grabOrder sends a grab request and leads
 * either to the order detail screen or to a failure countdown. The fields orderUuid, countdown,
 * phase and grabbing are shared by the Rx callbacks, the EventBus handler and the countdown task,
 * and all of them update the view. setOrderUuid must be called before start and loadOrder, because
 * both read orderUuid. start registers on EventBus and unsubscribe unregisters, while release only
 * stops the countdown.
 */
package com.teldevia.driver.module.order.popup;

import android.os.Handler;
import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.cynemex.network.RequestError;
import com.cynemex.utils.RxUtil;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.config.BizStatus;
import com.teldevia.driver.config.OrderStatus;
import com.teldevia.driver.config.TimeType;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.event.OrderEvent;
import com.teldevia.driver.module.vo.OrderVO;
import com.teldevia.driver.socket.SocketEvent;
import com.teldevia.driver.socket.SocketPushContent;
import com.teldevia.driver.util.SpeechUtil;
import com.socks.library.KLog;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class OrderPopupPresenter extends BasePresenter implements OrderPopupContract.Presenter {
    private OrderPopupContract.View view;
    /**
     * Set by grabOrder() so a second tap sends no second request. start() clears it, and so does
     * a grab error that leaves the grab window open.
     */
    private boolean grabbing;
    private boolean dismissed;
    private String orderUuid = "";

    private static final int GRAB_WAIT_SECONDS = 3;
    private static final int PREPARE_SECONDS = 15;

    /**
     * Created without a Looper argument, so it posts to the Looper of the thread that builds the
     * presenter, and every countdown tick runs on that thread.
     */
    private Handler handler = new Handler();
    private int countdown = GRAB_WAIT_SECONDS;
    /**
     * Countdown phase: 0 is the first wait after loading, 1 follows it, 2 follows a failed grab
     * and 3 follows a closed order. countdownTask uses it to decide what happens when countdown
     * reaches zero.
     */
    private int phase;

    private OrderRepository orderRepository;
    private UserRepository userRepository;

    @Inject
    public OrderPopupPresenter(OrderPopupContract.View view, OrderRepository orderRepository, UserRepository userRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void start() {
        super.start();
        EventBus.getDefault().register(this);
        grabbing = false;
        // Looks for the current order in the stored ignore list. Only the completion callback
        // hides the ignore button; an empty source becomes an error that is just logged, so the
        // button then stays.
        subscriptions.add(orderRepository.ignoreList()
                .switchIfEmpty(Observable.error(new Throwable("no element")))
                .filter(ignoreUuids ->{
                    for (String uuid : ignoreUuids) {
                        if (uuid.equals(orderUuid)) return true;
                    }
                    return null;
                })
                .compose(RxUtil.applySchedulers())
                .subscribe(KLog::d, KLog::e, () -> {
                    view.hideIgnoreButton();
                }));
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

    /**
     * Announces a loaded order, or switches to the closed state when mainStatus is cancelled,
     * choosing the hint by whether subStatus is CANCEL_BY_SYSTEM.
     */
    private void onOrderDetailLoaded(OrderVO vo) {
        //查完订单详情
        if (vo.mainStatus == OrderStatus.ORDER_MAIN_STATUS_CANCEL) {//订单已结束
            String hint = vo.subStatus == OrderStatus.CANCEL_BY_SYSTEM ? "订单已由后台关闭" : "订单已被乘客取消";
            showOrderClosed(hint);
            return;
        }
        // The driver's own location becomes the origin only for these time types; for any other
        // type, origin stays null and the view receives null.
        LatLng origin = null;
        if (vo.typeTime == TimeType.REALTIME || vo.typeTime == TimeType.DAILY_RENT || vo.typeTime == TimeType.HALF_DAY_RENT) {
            origin = userRepository.getLatLng();
        }
        view.showOrder(vo, origin);
        String report = vo.report;
        // The report is a template split on '#': for "A#B" the spoken text is A, then the distance
        // and a unit, then B. Pieces after the second are dropped, and a report without '#' is
        // spoken whole.
        String[] split = report.split("#");
        DecimalFormat format = new DecimalFormat("0.00");
        String out = null;
        if (split.length > 1) {
            double distance = AMapUtils.calculateLineDistance(origin, vo.getOriginLatLng());
            // Distances over 1000 m are spoken in kilometres: 1534.2 m becomes 1.5342 and is
            // formatted as "1.53", while 850 m stays in metres as "850.00".
            if (distance > 1000) {
                distance = distance / 1000.0f;
                out = split[0] + format.format(distance) + "公里" + split[1];
            }
            else {
                out = split[0] + format.format(distance) + "米" + split[1];
            }
        }
        else {
            out = split[0];
        }
        playNewOrderSpeech(out);
    }

    private void onDetailError(Throwable throwable) {
        // Error code 20001 from the detail request takes the same closed-order path as a cancelled
        // order; every other error goes to the shared handler with the network error text.
        if (throwable instanceof RequestError) {
            RequestError requestError = (RequestError) throwable;
            if (requestError.getErrCode() == 20001) {
                showOrderClosed("订单已被其他司机抢走");
                return;
            }
        }
        handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
    }

    @Override
    public void loadOrder() {
        // The first countdown tick is scheduled one second later whatever the request returns.
        // With countdown 3 in phase 0 the ticks show 2, then 1, then switch to phase 1 showing 15;
        // fifteen ticks later the page closes unless a grab is in flight, about 18 seconds in all.
        subscriptions.add( orderRepository.reqOrderDetail(orderUuid, true)
                .map(OrderVO::createFrom)
                .compose(RxUtil.applySchedulers())
                .subscribe(vo -> onOrderDetailLoaded(vo), throwable -> onDetailError(throwable))
        );
        //自己算15s时长
        handler.postDelayed(countdownTask, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        switch (event.type) {
            // These four push types close the popup only when the push names the order currently
            // shown, so pushes for other orders are dropped.
            case 1013:
            case 3004:
            case 3006:
            case 2002: {
                //订单被乘客取消，服务端关闭
                if (event.obj == null) return;
                SocketPushContent push = (SocketPushContent) event.obj;
                if (!orderUuid.equals(push.data.orderUuid)) return;
                showOrderClosed(push.data.content);
                break;
            }
            // Stops any speech even when the event has no payload, then switches to the order
            // named by the push, restarts the countdown from phase 0 and reloads.
            case 2001: {
                SpeechUtil.stopSpeaking(view.getContext());
                if (event.obj == null) return;
                SocketPushContent push = (SocketPushContent) event.obj;
                orderUuid = push.orderUuid;
                countdown = GRAB_WAIT_SECONDS;
                phase = 0;
                view.setAssigned();
                loadOrder();
                break;
            }
        }
    }

    private void playNewOrderSpeech(String content) {
        if (TextUtils.isEmpty(content)) {
            SpeechUtil.speakResource(view.getContext(), R.string.speech_order_new);
        }
        else {
            SpeechUtil.speakText(view.getContext(), content);
        }
    }

    /**
     * Removing the pending tick first ends the running countdown, so the popup closes after three
     * ticks in phase 3 whatever phase it was in.
     */
    private void showOrderClosed(String orderEndContent) {
        handler.removeCallbacks(countdownTask);
        SpeechUtil.speakText(view.getContext(), orderEndContent);
        countdown = GRAB_WAIT_SECONDS;
        phase = 3;
        view.showOrderInvalid(countdown, orderEndContent);
        //订单无效
        handler.postDelayed(countdownTask, 1000);
    }

    @Override
    public void ignoreOrder() {
        EventBus.getDefault().post(new OrderEvent(4000, orderUuid));
        orderRepository.ignoringOrder(orderUuid);
    }

    @Override
    public void grabOrder() {
        // Repeat taps are dropped while a grab is in flight. grabbing stays true after a success
        // or a failure that closes the page; other errors clear it so the grab can be retried.
        if (grabbing) return;
        grabbing = true;
        subscriptions.add(orderRepository.reqGrab(orderUuid)
                .map(OrderVO::createFrom)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(RxUtil.applySchedulers())
                .subscribe(vo -> onGrabSuccess(vo), throwable -> onGrabError(throwable))
        );

    }

    private void onGrabError(Throwable throwable) {
        if (throwable instanceof RequestError) {
            RequestError requestError = (RequestError) throwable;
            // Both branches show the server message through showOrderFailure and return without
            // reaching the reset below.
            switch (requestError.getErrCode()) {
                case 1001:
                case 1100:
                case 1003:
                case 1002: {
                    showOrderFailure("订单失效", requestError.getMessage());
                    return;
                }
                case 1004: {
                    showOrderFailure("订单冲突", requestError.getMessage());
                    return;
                }
            }
        }
        // Clearing grabbing re-enables grabOrder, and a phase 1 countdown already held at zero
        // will then finish the page on its next tick.
        grabbing = false;
        handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
    }

    private void onGrabSuccess(OrderVO vo) {
        // The detail screen is opened before the status events are posted; the second event is
        // posted only when the grabbed order's subStatus is WAIT_ARRIVE_ORIGIN.
        SpeechUtil.speakResource(view.getContext(), R.string.speech_order_grab_success);
        view.openOrderDetailAndFinish(orderUuid);
        //步骤推送
        EventBus.getDefault().post(new SocketEvent(108, BizStatus.ORDER_RECEIVING, "DDPD", orderUuid));

        if (vo.subStatus == OrderStatus.WAIT_ARRIVE_ORIGIN) {
            //立即向乘客发送已出发消息
            EventBus.getDefault().post(new SocketEvent(108, BizStatus.CARRY_PASSENGERS, "SJCF", orderUuid));
        }
    }

    /**
     * Runs once a second. Removing its own pending posts first merges duplicate schedules into one
     * chain, such as loadOrder posting again after a 2001 push. Each run decrements countdown and,
     * at zero, uses phase to move from phase 0 to phase 1 or to finish the page.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(this);
            countdown --;
            if (countdown <= 0) {
                switch (phase) {
                    case 0: {
                        //超时
                        phase = 1;
                        countdown = PREPARE_SECONDS;
                        break;
                    }
                    // At zero in phase 1 the page is finished only if no grab is in flight.
                    // Otherwise countdown is held at 0 and the task keeps posting every second
                    // until the grab result changes the state.
                    case 1: {
                        countdown = 0;
                        if (!grabbing) {
                            view.updateGrabCountdown(countdown, phase);
                            view.finishPage();
                            return;
                        }
                        break;
                    }
                    case 2:
                    case 3: {
                        countdown = 0;
                        view.updateGrabCountdown(countdown, phase);
                        view.finishPage();
                        return;
                    }
                }
            }
            view.updateGrabCountdown(countdown, phase);
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * 订单已失效
     */
    private void showOrderFailure(String title, String content) {
        // Same pattern as showOrderClosed but with phase 2, so a failed grab closes the page three
        // ticks later.
        handler.removeCallbacks(countdownTask);
        SpeechUtil.speakText(view.getContext(), content);
        countdown = GRAB_WAIT_SECONDS;
        phase = 2;
        view.showGrabFailed(countdown, title, content);
        handler.postDelayed(countdownTask, 1000);
    }

    @Override
    public void release() {
        // Stops only the countdown; the EventBus registration lasts until unsubscribe.
        handler.removeCallbacks(countdownTask);
    }
}
