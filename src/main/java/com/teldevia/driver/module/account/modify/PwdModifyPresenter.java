/*
 * Runs the two requests behind the password-change screen. resetPw encodes both passwords and
 * sends them through UserRepository; on success the view shows the relogin dialog, whose confirm
 * button calls logout. logout builds a location message from AMapManager's last location and the
 * stored driver data, serializes it with fastjson, and sends it with the logout request; on
 * success the view moves to login. Each request shows a progress dialog on subscribe and dismisses
 * it on completion, and both send failures to the shared handleErrorWithLogout.
 */
package com.teldevia.driver.module.account.modify;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.cynemex.network.RequestError;
import com.cynemex.utils.RxUtil;
import com.cynemex.utils.encode.RandomUtil;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.config.BizStatus;
import com.teldevia.driver.config.PositionType;
import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.socket.message.UploadLocationMessage;
import com.teldevia.driver.socket.message.base.MessageType;

import javax.inject.Inject;

/**
 * 说明：修改密码
 */

public class PwdModifyPresenter extends BasePresenter implements PwdModifyContract.Presenter {
    private final PwdModifyContract.View view;
    private final UserRepository userRepository;
    private final AMapManager amapManager;

    @Inject
    public PwdModifyPresenter(PwdModifyContract.View view, UserRepository userRepository, AMapManager amapManager) {
        this.view = view;
        this.userRepository = userRepository;
        this.amapManager = amapManager;
    }

    @Override
    public void logout() {
        // The last location is read three times here and below, and every field assumes those
        // reads return the same fix.
        LatLng location = new LatLng(amapManager.getLastLocation().getLatitude(), amapManager.getLastLocation()
                .getLongitude());
        // Last known position is sent along with the logout request
        UploadLocationMessage message = new UploadLocationMessage();
        // The cast needs the view to be an Activity, as PwdModifyActivity is; any other View
        // implementation would throw ClassCastException here.
        message.setAppid(((Activity)view).getString(R.string.yueyue_appkey));
        message.setBizStatus(BizStatus.EMPTY_DRIVING);
        message.setAreaCode(amapManager.getLastLocation().getAdCode());
        message.setLat(location.latitude);
        message.setLng(location.longitude);
        message.setPositionType(PositionType.SJXB);
        message.setDistance(0.0);
        message.setCarLevelType(userRepository.getCarLevelType());
        message.setClientUuid(userRepository.getLocalDriverUuid());
        message.setDriverUuid(userRepository.getLocalDriverUuid());
        // The id is the current time in milliseconds as a decimal string, so two messages built in
        // the same millisecond share it.
        message.setLocationUuid(System.currentTimeMillis() + "");
        message.setType(MessageType.UPLOAD_LOCATION);
        // Longitude goes before latitude here. dismissProgressDialog is tied to completion only,
        // so an error path goes straight to onLogoutError without it.
        userRepository.reqLogout(location.longitude, location.latitude, JSON.toJSONString(message))
                .compose(RxUtil.<String>applySchedulers())
                .doOnSubscribe(this::showLogoutLoading)
                .doOnCompleted(view::dismissProgressDialog)
                .subscribe(this::onLogoutSuccess, this::onLogoutError);
    }

    private void showLogoutLoading() {
        view.showProgressDialog(true);
    }

    private void onLogoutSuccess(String result) {
        view.toLogin();
    }

    private void onLogoutError(Throwable e) {
        handleErrorWithLogout(e, R.string.network_error, view, userRepository);
    }

    @Override
    public void resetPw(String newPw, String oldPW) {

        // Both passwords go through the same encoding, so the repository never receives the typed
        // text.
        String encodeNewPw = RandomUtil.encode(newPw);
        String encodeOldPw = RandomUtil.encode(oldPW);

        userRepository.resetPw(encodeNewPw, encodeOldPw)
                .compose(RxUtil.<String>applySchedulers())
                .doOnSubscribe(this::showResetLoading)
                .doOnCompleted(view::dismissProgressDialog)
                .subscribe(this::onResetSuccess, this::onResetError);
    }

    private void showResetLoading() {
        view.showProgressDialog(true);
    }

    private void onResetSuccess(String result) {
        view.showRelogin();
    }

    private void onResetError(Throwable e) {
        // The shared handler runs first, and the server's message is then also shown when the
        // failure wraps a RequestError.
        handleErrorWithLogout(e, R.string.network_error, view, userRepository);
        // Only the cause is checked, so a RequestError passed directly as e, not wrapped, does not
        // reach showError.
        Throwable cause = e.getCause();
        if (cause instanceof RequestError) {
            RequestError error = (RequestError)cause;
            view.showError(error.getErrCode(), error.getMessage());
        }
    }
}
