/*
 * Backs the settings screen: it reads and writes the stored screen-on flag through UserRepository
 * and runs logout. Logout builds a location message from AMapManager's last fix, serializes it
 * with fastjson and sends it with the coordinates through reqLogout. Progress is shown on
 * subscribe and dismissed on completion. Success calls the view's onLogoutSuccess, and errors go
 * to the base class's handleErrorWithLogout.
 */
package com.teldevia.driver.module.main.mine.setting;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.cynemex.utils.RxUtil;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.config.BizStatus;
import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.socket.message.UploadLocationMessage;
import com.teldevia.driver.socket.message.base.MessageType;

import javax.inject.Inject;

public class SettingPresenter extends BasePresenter implements SettingContract.Presenter {

    private final SettingContract.View view;
    private final UserRepository userRepository;
    private final AMapManager aMapManager;

    @Inject
    public SettingPresenter(SettingContract.View view, UserRepository userRepository, AMapManager aMapManager) {
        this.view = view;
        this.userRepository = userRepository;
        this.aMapManager = aMapManager;
    }

    @Override
    public void setScreenOn(boolean on) {
        userRepository.setScreenStatue(on);
    }

    @Override
    public boolean isScreenOn() {
        return userRepository.getScreenStatue();
    }

    @Override
    public void logout() {

        // The logout request carries the last location when one is known; otherwise it goes out
        // without a position, as the repository's own local logout does.
        if (null != aMapManager && null != aMapManager.getLastLocation()) {
            // getLastLocation() is called again for each value used, so every field reads whatever
            // fix it returns at that moment.
            LatLng latlng = new LatLng(aMapManager.getLastLocation().getLatitude(), aMapManager.getLastLocation().getLongitude());

            UploadLocationMessage message = new UploadLocationMessage();
            // Works only while the view is an Activity, such as SettingActivity; the app key
            // string is read through that cast.
            message.setAppid(((Activity)view).getString(R.string.yueyue_appkey));
            message.setBizStatus(BizStatus.STOP_BUSINESS);
            message.setAreaCode(aMapManager.getLastLocation().getAdCode());
            message.setDriverType(userRepository.getDriverType());
            message.setLat(latlng.latitude);
            message.setLng(latlng.longitude);
            message.setPositionType("SJXB");
            message.setDistance(0D);
            message.setCarLevelType(userRepository.getCarLevelType());
            message.setClientUuid(userRepository.getLocalDriverUuid());
            message.setDriverUuid(userRepository.getLocalDriverUuid());
            // The current time in milliseconds, converted to a string, serves as the location id.
            message.setLocationUuid(System.currentTimeMillis() + "");
            message.setType(MessageType.UPLOAD_LOCATION);
            String uploadText = JSON.toJSONString(message);

            // Arguments go longitude first, then latitude, followed by the serialized message.
            userRepository.reqLogout(latlng.longitude, latlng.latitude, uploadText)
                    .compose(RxUtil.applySchedulers())
                    .doOnSubscribe(() -> {
                        showLoading();
                    })
                    .doOnCompleted(view::dismissProgressDialog)
                    .subscribe(this::onLogoutResponse, this::onRequestError);
        } else {
            // Same chain as above, differing only in its arguments: zero coordinates and no
            // message text.
            userRepository.reqLogout(0, 0, null)
                    .compose(RxUtil.applySchedulers())
                    .doOnSubscribe(this::showLoading)
                    .doOnCompleted(view::dismissProgressDialog)
                    .subscribe(this::onLogoutResponse, this::onRequestError);
        }
    }

    private void showLoading() {
        view.showProgressDialog(true);
    }

    /**
     * The response body is ignored; any emitted value counts as success.
     */
    private void onLogoutResponse(String response) {
        view.onLogoutSuccess();
    }

    /**
     * Hands the network_error string id, the view and the repository to the shared handler in
     * BasePresenter.
     */
    private void onRequestError(Throwable throwable) {
        handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
    }

}
