/*
 * Drives the duty button panel and reacts to presenter callbacks through the DutyContract view
 * methods. Readiness of network, socket and location is held in three flags. Together with onDuty,
 * they decide through updateDutyButtons whether the on-duty button shows listening or connecting.
 * Going on duty first requests location permission and then calls the presenter, while going off
 * duty calls it directly. Each resume queries the duty status, starting the socket service first
 * if it is not running, and leaving the app while on duty triggers a spoken warning and a
 * notification.
 */
package com.teldevia.driver.module.main.duty;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.cynemex.base.LibBaseActivity;
import com.cynemex.view.loadingview.RingLoading;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BaseFragment;
import com.teldevia.driver.module.main.MainActivity;
import com.teldevia.driver.module.main.duty.dagger.DaggerDutyComponent;
import com.teldevia.driver.module.main.duty.dagger.DutyModule;
import com.teldevia.driver.module.order.popup.OrderPopupActivity;
import com.teldevia.driver.socket.SocketService;
import com.teldevia.driver.util.Navigate;
import com.teldevia.driver.util.ScreenUtil;
import com.teldevia.driver.util.SpeechUtil;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 出车页
 */
public class DutyFragment extends BaseFragment implements DutyContract.View {

    @BindView(R.id.tv_setting)
    TextView mTvSetting;
    @BindView(R.id.tv_off_duty)
    TextView mTvOffDuty;
    @BindView(R.id.tv_on_duty)
    TextView mTvOnDuty;
    @BindView(R.id.ring_loading)
    RingLoading mRingLoading;

    /**
     * The readiness flags start true, so an on-duty state shows listening until a false value
     * arrives.
     */
    private boolean networkReady = true;
    private boolean socketReady = true;
    private boolean locationReady = true;
    @Inject
    DutyPresenter presenter;

    /**
     * Set only by showOnDutyState and showOffDutyState, and read by updateDutyButtons and onStop.
     */
    private boolean onDuty;

    /**
     * 设置服务初始化成功
     *
     * @param value 值
     */
    @Override
    public void setSocketReady(boolean value) {
        // An equal value skips the redraw. setNetworkReady always redraws.
        if (value == socketReady)
            return;
        socketReady = value;
        updateDutyButtons();
    }

    /**
     * Listener for the socket service start, so the status query waits until the service is up.
     */
    private void onSocketServiceStarted() {
        presenter.queryDutyStatus();
    }

    public static DutyFragment newInstance() {
        return new DutyFragment();
    }

    /**
     * 设置网络连接成功
     *
     * @param value 值
     */
    @Override
    public void setNetworkReady(boolean value) {
        networkReady = value;
        updateDutyButtons();
    }

    /**
     * 显示弹窗
     *
     * @param orderUuid    订单Uuid
     * @param assign 是否是排单订单
     */
    @Override
    public void showOrderPopup(String orderUuid, boolean assign) {
        // The second argument is passed through unchanged as the contract's assign flag.
        OrderPopupActivity.launch(getContext(), orderUuid, assign);
    }

    /**
     * 显示出车状态
     */
    @Override
    public void showOnDutyState() {
        onDuty = true;
        updateDutyButtons();
    }

    /**
     * 显示收车状态
     */
    @Override
    public void showOffDutyState() {
        // Unlike the on-duty path, this resets the views directly: it re-enables the on-duty
        // button and hides the ring and the off-duty button. updateDutyButtons would do nothing
        // here.
        onDuty = false;
        mTvOnDuty.setTextColor(Color.parseColor("#27b5fd"));
        mTvOnDuty.setText(R.string.duty_on);
        mTvOnDuty.setEnabled(true);
        mRingLoading.setVisibility(View.GONE);
        mTvOffDuty.setVisibility(View.GONE);
    }

    @Override
    public void showConnecting() {
        // Disables the on-duty button so it cannot be tapped again while connecting; onDuty is
        // left unchanged.
        mTvOnDuty.setEnabled(false);
        mTvOnDuty.setText(R.string.duty_connecting);
        mTvOnDuty.setTextColor(Color.parseColor("#f99359"));
        mRingLoading.setColors(0xFFF99359, 0xF5A623);
        mRingLoading.setVisibility(View.VISIBLE);
    }

    /**
     * 设置定位成功
     *
     * @param ready 值
     */
    @Override
    public void setLocationReady(boolean ready) {
        // Uses the same skip-on-equal guard as setSocketReady.
        if (ready == locationReady)
            return;
        locationReady = ready;
        updateDutyButtons();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens in onAttach so that presenter is set before onCreateView calls
        // presenter.onCreate.
        DaggerDutyComponent.builder().setAppComponent(getAppComponent()).setModule(new DutyModule(this)).build().inject(this);
    }


    @OnClick({R.id.tv_setting})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_setting:
                // Speaks a prompt before opening settings.
                SpeechUtil.speak(getContext(), "设置模式");
                Navigate.openSetting(getContext());
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_duty, container, false);
        ButterKnife.bind(this, rootView);
        presenter.onCreate();

        // throttleFirst passes the first tap and drops further taps in the next second, so a
        // double tap sends one request.
        RxView.clicks(mTvOffDuty)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onOffDutyClicked);

        RxView.clicks(mTvOnDuty)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onOnDutyClicked);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bus registration and the on-duty retry end with the view. Subscriptions are already
        // dropped in onPause.
        presenter.unregisterBus();
        SpeechUtil.reset(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Subscriptions released here are restarted by presenter.start in onResume, keeping them
        // paired with the visible state.
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * onResume 表示 fragment 第一次启动或从后台切换到前台，在此时开启 presenter 的订阅
         */
        presenter.start();
        SpeechUtil.reset(getActivity());

        // The check uses the service's fully qualified class name, which must match
        // SocketService's actual name.
        if (ScreenUtil.isServiceRunning(getContext(), "com.teldevia.driver.socket.SocketService")) {
            presenter.queryDutyStatus();
        } else {
            // 服务启动后再查询出车状态
            SocketService.startSocketServiceWithListener(getActivity(), this::onSocketServiceStarted);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        /**
         * 进入后台时如果正在出车，则播报并显示通知提示
         */
        if (ScreenUtil.isBackground(getActivity()) && onDuty) {
            // Fires only when the whole app is in the background, not merely another screen of it,
            // and the driver is on duty.
            SpeechUtil.speak(getActivity(), "您现在是出车中，进入后台超过5分钟可能会导致接不到单，请及时回到应用");
            Intent intent = new Intent(getActivity(), MainActivity.class);
            // FLAG_UPDATE_CURRENT reuses a matching pending intent with request code 0. Tapping
            // the notification opens MainActivity and, through auto-cancel, removes the
            // notification.
            PendingIntent contentIntent = PendingIntent
                    .getActivity(getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification n = new Notification.Builder(getActivity())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("您现在是出车中，进入后台超过5分钟可能会导致接不到单，请及时回到应用")
                    .setContentText("进入应用")
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .build();
            NotificationManager manager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 10001 means each later warning replaces the previous notification
            // instead of adding another.
            manager.notify(10001, n);
        }
    }

    /**
     * goOnDuty runs only from the callback passed here, so going on duty waits for this permission
     * request.
     */
    private void requestLocationPermission() {
        ((LibBaseActivity) getActivity())
                .requestPermissions(
                        new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
                        },
                        this::onLocationPermissionGranted,
                        "需要定位权限才能正常使用应用");
    }

    private void onOffDutyClicked(Void v) {
        presenter.goOffDuty();
    }

    private void onOnDutyClicked(Void v) {
        requestLocationPermission();
    }

    private void onLocationPermissionGranted() {
        presenter.goOnDuty();
    }

    /**
     * Does nothing when off duty. On duty, it shows listening only if network, socket and
     * location are all ready, otherwise connecting.
     */
    private void updateDutyButtons() {

        if (onDuty) {
            if (networkReady && socketReady && locationReady) {
                mTvOnDuty.setText(R.string.duty_listening);
                mTvOnDuty.setTextColor(Color.parseColor("#27b5fd"));
                mRingLoading.setColors(0xFF27b5fd, 0xF5A623);
                mTvOnDuty.setEnabled(false);
            } else {
                mTvOnDuty.setEnabled(false);
                mTvOnDuty.setText(R.string.duty_connecting);
                mTvOnDuty.setTextColor(Color.parseColor("#f99359"));
                mRingLoading.setColors(0xFFF99359, 0xF5A623);
            }
            // Both on-duty branches show the ring and the off-duty button. Example: on duty with
            // socketReady false gives the disabled connecting text in orange.
            mRingLoading.setVisibility(View.VISIBLE);
            mTvOffDuty.setVisibility(View.VISIBLE);
        }
    }
}
