/*
 * Sends the driver's two actions to the order repository. submitPrice checks the text and asks for
 * a fare update. receiveCash builds a JSON location message from the last map location and sends
 * it with the cash confirmation. Both use orderUuid, so setOrderUuid must be called first. Both
 * run on RxUtil schedulers, show a progress dialog on subscribe and hide it on completion, then
 * report success to the view or pass the error to handleErrorWithLogout. Each subscription is
 * added to the inherited subscriptions.
 */
package com.teldevia.driver.module.order.price;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.cynemex.utils.RxUtil;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.config.BizStatus;
import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.socket.message.UploadLocationMessage;
import com.teldevia.driver.socket.message.base.MessageType;

import javax.inject.Inject;

public class PriceInputPresenter extends BasePresenter implements PriceInputContract.Presenter {
    private final PriceInputContract.View view;
    private final OrderRepository orderRepository;
    private final UserRepository userRepository;
    private final AMapManager mapManager;

    private String orderUuid;

    @Inject public PriceInputPresenter(PriceInputContract.View view, OrderRepository orderRepository, UserRepository userRepository, AMapManager mapManager) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
        this.mapManager = mapManager;
    }

    @Override
    public void setOrderUuid(String uuid) {
        this.orderUuid = uuid;
    }

    @Override
    public String getOrderUuid() {
        return orderUuid;
    }

    @Override
    public void submitPrice(String price) {
        // There are three outcomes. Empty text shows a resource notice. A parsed value of zero or
        // less shows a fixed message. Anything else is sent. For example, "abc" parses to 0 and is
        // rejected like "0", while "12.5" sends 12.5.
        if (TextUtils.isEmpty(price)) {
            view.showToastRes(R.string.price_input_notice);
        } else {
            double fare = parsePrice(price);
            if (fare <= 0) {
                view.showToast("金额必需大于0");
            } else {
                updateOrderFare(fare);
            }
        }
    }

    /**
     * A parse failure, including non-numeric text, returns 0 instead of throwing, and submitPrice
     * then rejects that 0.
     */
    private double parsePrice(String price) {
        double fare = 0;
        try {
            fare = Double.valueOf(price);
        } catch (Exception ignored) {
        }
        return fare;
    }

    @Override
    public void receiveCash() {
        // The last location is read here for latitude and longitude, and buildLocationMessage
        // reads it again for the remaining fields.
        AMapLocation aMapLocation = mapManager.getLastLocation();
        LatLng location = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        String message = buildLocationMessage(BizStatus.EMPTY_DRIVING, location, "SJZF");
        // The dialog is dismissed on completion, not on error; the error path goes only to
        // handleErrorWithLogout.
        subscriptions.add(orderRepository.receiveCash(orderUuid, message)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showReceiveCashLoading)
                .doOnCompleted(view::dismissProgressDialog)
                .subscribe(this::onReceiveCashSucceeded, this::onReceiveCashFailed));
    }

    private void onReceiveCashSucceeded(String o) {
        view.onReceiveCashSuccess();
    }

    private void onReceiveCashFailed(Throwable throwable) {
        handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
    }

    private void showReceiveCashLoading() {
        view.showProgressDialog(true);
    }

    private void updateOrderFare(double fare) {
        subscriptions.add(orderRepository.reqUpdateFare(orderUuid, fare)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showPriceLoading)
                .doOnCompleted(view::dismissProgressDialog)
                .subscribe(o -> onPriceUpdateSucceeded(fare, o), this::onPriceUpdateFailed));
    }

    private void onPriceUpdateSucceeded(double amount, String msg) {
        view.onPriceUpdated(orderUuid, amount);
    }

    private void onPriceUpdateFailed(Throwable throwable) {
        handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
    }

    private void showPriceLoading() {
        view.showProgressDialog(true);
    }

    private String buildLocationMessage(int bizStatus, LatLng location, String positionType) {
        AMapLocation aMapLocation = mapManager.getLastLocation();
        UploadLocationMessage locationMessage = new UploadLocationMessage();
        // The view is cast to Activity to read a string resource, so it must be an Activity.
        locationMessage.setAppid(((Activity) view).getString(R.string.yueyue_appkey));
        locationMessage.setBizStatus(bizStatus);
        locationMessage.setDriverType(userRepository.getDriverType());
        locationMessage.setOrderUuid(orderUuid);
        locationMessage.setAreaCode(aMapLocation.getAdCode());
        locationMessage.setLat(location.latitude);
        locationMessage.setLng(location.longitude);
        locationMessage.setPositionType(positionType);
        // Distance is always sent as 0, and the location id below is the current time in
        // milliseconds written as text.
        locationMessage.setDistance(0.0);
        locationMessage.setAngle(aMapLocation.getBearing());
        locationMessage.setSpeed(aMapLocation.getSpeed());
        locationMessage.setElevation(aMapLocation.getAltitude());
        locationMessage.setAccuracy(aMapLocation.getAccuracy());
        locationMessage.setCarLevelType(userRepository.getCarLevelType());
        locationMessage.setClientUuid(userRepository.getLocalDriverUuid());
        locationMessage.setDriverUuid(userRepository.getLocalDriverUuid());
        locationMessage.setLocationUuid("" + System.currentTimeMillis());
        locationMessage.setType(MessageType.UPLOAD_LOCATION);
        return JSON.toJSONString(locationMessage);
    }
}
