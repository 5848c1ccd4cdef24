/*
 * Shows the current fare for one order and sends the driver's fare confirmation. start fetches the
 * fare again and shows it in the view. calculateCost posts the three extra fees together with a
 * JSON location report built from the map's last fix. On success it speaks a prompt and tells the
 * view the order is confirmed; on failure it resets the slider. Both requests are added to the
 * shared subscriptions list from the base presenter.
 */
package com.teldevia.driver.module.order.price;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.cynemex.utils.RxUtil;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.config.BizStatus;
import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.config.ConfigRepository;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.socket.message.UploadLocationMessage;
import com.teldevia.driver.socket.message.base.MessageType;
import com.teldevia.driver.util.SpeechUtil;

import javax.inject.Inject;

/**
 * Presenter for the fare confirmation screen. Its only mutable state is the order id, which
 * setOrderUuid sets and every request reads.
 */
public class PriceCheckPresenter extends BasePresenter implements PriceCheckContract.Presenter {

    private final PriceCheckContract.View view;
    private final OrderRepository orderRepository;
    private final UserRepository userRepository;
    private final ConfigRepository configRepository;
    private final AMapManager aMapManager;
    private String orderUuid;

    @Inject
    public PriceCheckPresenter(PriceCheckContract.View view,
                               OrderRepository orderRepository,
                               UserRepository userRepository,
                               ConfigRepository configRepository,
                               AMapManager aMapManager) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
        this.configRepository = configRepository;
        this.aMapManager = aMapManager;
    }

    /**
     * Speaks a fixed prompt through SpeechUtil and ignores the response string. The cast means the
     * view must be an Activity.
     */
    private void speakFareConfirmed(String s) {
        SpeechUtil.speak((Activity) view, "确认费用，已发送给乘客。乘客再见，欢迎再次乘坐！");
    }

    private void onConfirmSuccess(String s) {
        view.onOrderConfirmed();
    }

    /**
     * Resets the slider first so the driver can slide again, then hands the error to the shared
     * handler with the network error message.
     */
    private void onConfirmError(Throwable throwable) {
        view.resetSlider();
        handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
    }

    private void onFareError(Throwable throwable) {
        handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
    }

    /**
     * Builds the location report sent with the confirmation. Latitude and longitude come from
     * latLng, while area code, bearing, speed, altitude and accuracy come from the map's last fix.
     * Distance is sent as 0, and the location id is the current epoch milliseconds as decimal
     * text.
     */
    private String buildLocationMessage(int status, LatLng latLng, String positionType) {
        AMapLocation aMapLocation = aMapManager.getLastLocation();
        UploadLocationMessage message = new UploadLocationMessage();
        // Reading the app key string resource needs the view cast to Activity, so a view that is
        // not an Activity fails here with a ClassCastException.
        message.setAppid(((Activity) view).getString(R.string.yueyue_appkey));
        message.setBizStatus(status);
        message.setDriverType(userRepository.getDriverType());
        // orderUuid must already be set by setOrderUuid, or the report carries null.
        message.setOrderUuid(orderUuid);
        message.setAreaCode(aMapLocation.getAdCode());
        message.setLat(latLng.latitude);
        message.setLng(latLng.longitude);
        message.setPositionType(positionType);
        message.setDistance(0d);
        message.setAngle(aMapLocation.getBearing());
        message.setSpeed(aMapLocation.getSpeed());
        message.setElevation(aMapLocation.getAltitude());
        message.setAccuracy(aMapLocation.getAccuracy());
        message.setCarLevelType(userRepository.getCarLevelType());
        message.setClientUuid(userRepository.getLocalDriverUuid());
        message.setDriverUuid(userRepository.getLocalDriverUuid());
        message.setLocationUuid(System.currentTimeMillis() + "");
        message.setType(MessageType.UPLOAD_LOCATION);
        // Serialized with fastjson, so the whole report travels to confirmFare as one JSON string.
        return JSON.toJSONString(message);
    }

    @Override
    public String getRulePath() {
        return configRepository.getPriceRules();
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
     * Fetches the fare for orderUuid and passes the result to view.showCost. Errors go to the
     * shared handler without touching the slider.
     */
    @Override
    public void refreshOrder() {
        subscriptions.add(orderRepository.orderFare(orderUuid)
                .compose(RxUtil.applySchedulers())
                .subscribe(orderCost -> view.showCost(orderCost)
                        , this::onFareError));
    }

    @Override
    public void calculateCost(Integer highwayFee, Integer parkFee, Integer otherFee) {
        // Latitude and longitude come from two separate getLastLocation calls, and
        // buildLocationMessage calls it once more for the remaining fields.
        LatLng latLng = new LatLng(aMapManager.getLastLocation().getLatitude(), aMapManager.getLastLocation().getLongitude());
        String locationMessage = buildLocationMessage(BizStatus.EMPTY_DRIVING, latLng, "SJQR");
        // doOnNext runs before the subscriber's onNext, so the prompt is spoken before
        // onConfirmSuccess reports the confirmation. An error skips both and goes to
        // onConfirmError.
        subscriptions.add(orderRepository.confirmFare(orderUuid, highwayFee, parkFee, otherFee, locationMessage)
                .compose(RxUtil.applySchedulers())
                .doOnNext(s -> speakFareConfirmed(s))
                .subscribe(s -> onConfirmSuccess(s)
                        , throwable -> onConfirmError(throwable)));
    }

    @Override
    public void start() {
        // Base setup runs first, then the fare is fetched again, so each start call reloads the
        // displayed cost.
        super.start();
        refreshOrder();
    }

}
