/*
 * Drives the in-progress order screen. onAttach injects the presenter, gives it the order UUID
 * from the arguments and calls its onCreate; the presenter then calls back into the View methods
 * with order state, fare, distance and time, edited addresses and errors. showOrder maps the
 * order's sub-status and the driver type to the title, banner and slide-button text, picks the
 * navigation target, and posts MapEvents over EventBus for the map. Finishing the slide calls
 * presenter.onPickup. The presenter is started in onResume and unsubscribed in onPause. The
 * target, last sub-status and edited address are kept across showOrder calls, so an edited address
 * survives refreshes within one sub-status.
 */
package com.teldevia.driver.module.order.ongoing;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.cynemex.utils.PhoneUtils;
import com.cynemex.view.HeadView;
import com.cynemex.view.dialog.ExSweetAlertDialog;
import com.teldevia.driver.R;
import com.teldevia.driver.common.AppConfig;
import com.teldevia.driver.common.BaseFragment;
import com.teldevia.driver.config.DriverType;
import com.teldevia.driver.config.OrderStatus;
import com.teldevia.driver.config.TimeType;
import com.teldevia.driver.event.MapEvent;
import com.teldevia.driver.module.amap.navi.SingleRouteCalculateActivity;
import com.teldevia.driver.module.order.address.ChangeAddrActivity;
import com.teldevia.driver.module.order.detail.OrderDetailActivity;
import com.teldevia.driver.module.order.ongoing.dagger.DaggerOrderOngoingComponent;
import com.teldevia.driver.module.order.ongoing.dagger.OrderOngoingModule;
import com.teldevia.driver.module.order.price.PriceDetailActivity;
import com.teldevia.driver.module.vo.AddressVO;
import com.teldevia.driver.module.vo.OrderVO;
import com.teldevia.driver.socket.SocketPushContent;
import com.teldevia.driver.socket.SocketService;
import com.teldevia.driver.util.Navigate;
import com.teldevia.driver.util.ScreenUtil;
import com.teldevia.driver.util.SpeechUtil;
import com.teldevia.driver.widget.SlideView;
import com.teldevia.driver.widget.TextViewPlus;
import com.teldevia.driver.widget.dialog.ConfirmDialog;

import java.text.DecimalFormat;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class OrderOngoingFragment extends BaseFragment implements OrderOngoingContract.View {

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.tv_top_start)
    TextViewPlus mTvTopStart;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_top_more)
    TextView mTvTopMore;
    @BindView(R.id.slide_view)
    SlideView mSlideView;

    @BindView(R.id.tv_phone)
    TextViewPlus mTvPhone;
    @BindView(R.id.tv_navigate)
    TextViewPlus mTvNavigate;

    @BindView(R.id.layout_sub)
    LinearLayout mLayoutSub;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.tv_emulator)
    Button mTvEmulator;

    /**
     * Read from the ORDER_UUID argument in onAttach, and used for the fare request and for the
     * price detail and order detail screens.
     */
    private String orderUuid;
    /**
     * Last value passed to showPrice, handed to the price detail screen when the price label is
     * tapped; it stays 0 until showPrice runs.
     */
    private double price;

    /**
     * Sub-status from the previous showOrder call, starting at 0; when a later order carries a
     * different one, the edited address is dropped.
     */
    private int subStatus;

    @Inject
    OrderOngoingPresenter presenter;

    private ConfirmDialog confirmDialog;

    /**
     * Set by showOrder and showAddress; while it is null, startRouteCalculate stops with a toast.
     */
    private LatLng targetLatLng;    // 导航目标坐标

    private boolean emulatorEnabled; // 是否开启导航模拟

    /**
     * Set only by showAddress and cleared when the sub-status changes; while set, it overrides
     * both the target coordinate and the shown address.
     */
    private AddressVO newAddress;   // 修改过的地址

    /**
     * Stores the UUID under the same key that onAttach reads, so the fragment must be made here or
     * carry that argument.
     */
    public static OrderOngoingFragment newInstance(String uuid) {
        OrderOngoingFragment fragment = new OrderOngoingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_UUID", uuid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showFare(double fare) {
        // %.01f keeps one decimal place in the default locale, e.g. 12.36 shows as 12.4元.
        mTvPrice.setText(String.format("%.01f", fare) + "元");
    }

    @Override
    public void showDuration(double duration) {
        mTvPrice.setText(String.format("%.01f", duration) + "元");
    }

    @Override
    public void showMileage(double mileage) {
        // The mileage label is only ever made visible here; nothing in this class hides it again.
        mTvMileage.setVisibility(View.VISIBLE);
        mTvMileage.setText("行驶里程：" + mileage + "公里");
    }
    @BindView(R.id.tv)
    TextView mTvMileage;
    /**
     * 显示订单
     */
    @Override
    public void showOrder(OrderVO order) {
        // A missing sub-status stops the update before any view or map state changes.
        if (order.subStatus == null) {
            showToast("订单状态异常");
            return;
        }

        // The actual rider's number takes precedence over the booking passenger's when it is
        // present; only its ending appears in the banner.
        String phoneEnd = "";
        if (!TextUtils.isEmpty(order.actualPasMob)) {
            phoneEnd = order.getActualPasMobEnd();
        } else {
            phoneEnd = order.getPassengerPhoneEnd();
        }
        String title = "";
        String top = "";
        String dock = "";
        LatLng latLng = null;
        boolean toDest = false;
        boolean navigateVisible = true;
        boolean topStartVisible = true;
        boolean subVisible = true;
        boolean showPrice = false;
        switch (order.subStatus) {
            // Driver type 1, 2 or 4 selects passenger wording, and 5, 6 or 7 selects goods
            // wording. Any other driver type leaves title, top and dock empty, but the target is
            // still set.
            case OrderStatus.WAIT_ARRIVE_ORIGIN:
                // 去接乘客 到达上车地点
                if (presenter.getDriverType() == DriverType.TAXI
                        || presenter.getDriverType() == DriverType.SPECIAL
                        || presenter.getDriverType() == DriverType.EXPRESS) {
                    top = TextUtils.isEmpty(phoneEnd) ? "去接乘客" : "去接乘客 尾号" + phoneEnd;
                    dock = "到达上车地点";
                    title = "去接乘客";
                } else if (presenter.getDriverType() == DriverType.TRUCK
                        || presenter.getDriverType() == DriverType.MOVE
                        || presenter.getDriverType() == DriverType.RIDER) {
                    top = TextUtils.isEmpty(phoneEnd) ? "去接货" : "去接货 尾号" + phoneEnd;
                    dock = "到达发货地点";
                    title = "去接货";
                }
                latLng = order.getOriginLatLng();
                break;
            case OrderStatus.WAIT_PASSENGER_GET_ON:
                // 等待乘客上车
                if (presenter.getDriverType() == DriverType.TAXI
                        || presenter.getDriverType() == DriverType.SPECIAL
                        || presenter.getDriverType() == DriverType.EXPRESS) {
                    title = "等待中";
                    top = TextUtils.isEmpty(phoneEnd) ? "等待乘客" : "等待乘客 尾号" + phoneEnd + " 上车";
                    dock = "乘客已上车";
                } else if (presenter.getDriverType() == DriverType.TRUCK
                        || presenter.getDriverType() == DriverType.MOVE
                        || presenter.getDriverType() == DriverType.RIDER) {
                    title = "等待中";
                    top = TextUtils.isEmpty(phoneEnd) ? "等待接货" : "等待接货 尾号" + phoneEnd + " 上车";
                    dock = "货物已装车";
                }
                latLng = order.getOriginLatLng();

                // The fare label is shown only when AppConfig.isSpecial() holds; no fare request
                // is made in this waiting state.
                if (AppConfig.isSpecial()) {
                    showPrice = true;
                }

                // For daily and half-day rentals, the distance and time bar is hidden while
                // waiting.
                if (order.typeTime == TimeType.DAILY_RENT || order.typeTime == TimeType.HALF_DAY_RENT) {
                    subVisible = false;
                }
                break;
            case OrderStatus.DEPART:
                // 去送乘客 到达目的地
                if (presenter.getDriverType() == DriverType.TAXI
                        || presenter.getDriverType() == DriverType.SPECIAL
                        || presenter.getDriverType() == DriverType.EXPRESS) {
                    top = TextUtils.isEmpty(phoneEnd) ? "去送乘客" : "去送乘客 尾号" + phoneEnd;
                    title = "行程中";
                    dock = "到达目的地";
                } else if (presenter.getDriverType() == DriverType.TRUCK
                        || presenter.getDriverType() == DriverType.MOVE
                        || presenter.getDriverType() == DriverType.RIDER) {
                    top = TextUtils.isEmpty(phoneEnd) ? "去送货" : "去送货 尾号" + phoneEnd;
                    title = "行程中";
                    dock = "到达目的地";
                }
                latLng = order.getDestLatLng();

                // 价格
                if (AppConfig.isSpecial()) {
                    showPrice = true;
                    // The realtime fare is requested only in DEPART, and only when
                    // AppConfig.isSpecial() holds.
                    presenter.getRealtimeFare(orderUuid);
                }

                toDest = true;
                // Rentals hide the navigate button, the address line and the distance and time bar
                // while the trip is under way.
                if (order.typeTime == TimeType.DAILY_RENT || order.typeTime == TimeType.HALF_DAY_RENT) {
                    navigateVisible = false;
                    topStartVisible = false;
                    subVisible = false;
                }

                break;

            // Any sub-status other than the three handled above opens the order detail screen and
            // finishes the hosting activity, skipping every view update below.
            default:
                OrderDetailActivity.start(getActivity(), orderUuid);
                getActivity().finish();
                return;
        }
        // Compared before subStatus is overwritten. For example, an address edited during
        // WAIT_ARRIVE_ORIGIN is dropped once DEPART arrives, so the target moves to the order's
        // destination.
        if (subStatus != order.subStatus.intValue()) {
            newAddress = null;
        }
        subStatus = order.subStatus;
        // An edited address wins; otherwise the target is the origin in the two waiting states and
        // the destination in DEPART.
        targetLatLng = newAddress != null ? newAddress.getLatLng() : latLng;

        // 显示信息
        mHeadView.setTitle(title);

        // The selected state marks the shown address as the destination rather than the pickup
        // point.
        mTvTopStart.setSelected(toDest);
        mTvTopStart.setText(newAddress != null ? newAddress.getAddress() : (toDest ? order.destAddress : order.originAddress));

        mTvTopMore.setText(top);
        mTvPrice.setVisibility(showPrice ? View.VISIBLE : View.GONE);

        mSlideView.setContent(dock);
        // Returns the slider to its start on each refresh, so the next step needs a fresh slide.
        mSlideView.reset();

        // 设置底部栏（行程信息）
        mTvNavigate.setVisibility(navigateVisible ? View.VISIBLE : View.GONE);
        mTvTopStart.setVisibility(topStartVisible ? View.VISIBLE : View.GONE);
        mLayoutSub.setVisibility(subVisible ? View.VISIBLE : View.GONE);

        // 显示路线
        if (order.typeTime == TimeType.DAILY_RENT || order.typeTime == TimeType.HALF_DAY_RENT) {

            switch (order.subStatus) {
                case OrderStatus.WAIT_ARRIVE_ORIGIN:
                    presenter.setTracking(order.subStatus == OrderStatus.DEPART);
                    EventBus.getDefault().post(new MapEvent(106, presenter.getCurrentLocation(), order.getOriginLatLng()));
                    EventBus.getDefault().post(new MapEvent(105, targetLatLng));
                    EventBus.getDefault().post(new MapEvent(7, order.getOriginLatLng()));
                    break;
                case OrderStatus.WAIT_PASSENGER_GET_ON:
                    EventBus.getDefault().post(new MapEvent(108, presenter.getCurrentLocation()));
                    EventBus.getDefault().post(new MapEvent(7, order.getOriginLatLng()));
                    break;
                case OrderStatus.DEPART:
                    EventBus.getDefault().post(new MapEvent(108, presenter.getCurrentLocation()));
                    break;
            }

        } else if (order.subStatus != OrderStatus.WAIT_ARRIVE_ORIGIN && order.subStatus != OrderStatus.WAIT_PASSENGER_GET_ON) {
            EventBus.getDefault().post(new MapEvent(106, presenter.getCurrentLocation(), order.getDestLatLng()));
            EventBus.getDefault().post(new MapEvent(105, targetLatLng));
            EventBus.getDefault().post(new MapEvent(8, order.getDestLatLng()));
        } else {
            EventBus.getDefault().post(new MapEvent(106, presenter.getCurrentLocation(), order.getOriginLatLng()));
            EventBus.getDefault().post(new MapEvent(105, targetLatLng));
            EventBus.getDefault().post(new MapEvent(7, order.getOriginLatLng()));
        }
    }

    @Override
    public void openMainAndFinish(String message) {
        Navigate.openMain(getContext(), message, true);
        getActivity().finish();
    }

    @Override
    public void showCounts(Integer distance, Integer duration) {
        // 显示里程和时间
        String dis = "";
        // A null distance or duration shows the "calculating" string instead of a number.
        if (distance == null) {
            dis = getResources().getString(R.string.order_navi_distance_calculating);
        } else {
            // Converts metres to kilometres with at most two decimals, e.g. 12340 gives 12.34公里
            // and 1500 gives 1.5公里.
            dis = new DecimalFormat("#.##").format(distance * 1.0 / 1000);
            dis += "公里";
        }
        mTvLeft.setText(dis);

        String time = "";
        if (duration == null) {
            time = getResources().getString(R.string.order_navi_time_calculating);
        } else {
            // Seconds are rounded to whole minutes by toMinutes, e.g. 150 seconds shows as 3分钟.
            time = toMinutes(duration) + "分钟";
        }
        mTvRight.setText(time);
    }

    @Override
    public void onSocketPush(SocketPushContent content) {
        // Only one dialog is ever created: once confirmDialog is set, this class never clears it,
        // so later pushes and errors show nothing.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getActivity(), content.data.title, content.data.content, "确认");
            confirmDialog.setConfirmClickListener((ExSweetAlertDialog d) -> {
                // Confirming closes the dialog and finishes the hosting activity.
                dismissAndFinish(d);
            });
            confirmDialog.show();
        }
    }

    @Override
    public void resetSlideView() {
        mSlideView.reset();
    }

    @Override
    public void showAddress(AddressVO addressVO) {
        // An address without coordinates is ignored, and the previous target stays in place.
        if (addressVO.getLatLng() == null)
            return;
        newAddress = addressVO;
        mTvTopStart.setText(newAddress.getAddress());

        targetLatLng = newAddress.getLatLng();
        // Unlike showOrder, this posts a single MapEvent, carrying the new target.
        EventBus.getDefault().post(new MapEvent(105, targetLatLng));
    }

    @Override
    public void showPrice(double price) {
        // Kept so that a tap on the price label can pass the latest value to the price detail
        // screen.
        this.price = price;
        mTvPrice.setText(String.format("%.01f", price) + "元");
    }

    @Override
    public void showError(String message) {
        if (confirmDialog == null) {
            // Shares confirmDialog with onSocketPush, so whichever of the two comes first is the
            // only dialog shown.
            confirmDialog = new ConfirmDialog(getActivity(), message, null, "确认");
            confirmDialog.setConfirmClickListener((ExSweetAlertDialog d) -> {
                dismissAndExit(d);
            });
            confirmDialog.show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // 注入
        DaggerOrderOngoingComponent.builder()
                .appComponent(getAppComponent())
                .module(new OrderOngoingModule(this))
                .build()
                .inject(this);

        // Injection above must come first, because presenter is null until then; the presenter
        // gets the UUID before its onCreate is called.
        orderUuid = getArguments().getString("ORDER_UUID");
        presenter.setOrderUuid(orderUuid);
        presenter.onCreate();
    }

    /**
     * Starts true; each tap on the traffic button flips it and posts the new value.
     */
    private boolean trafficOn = true;

    @OnClick({R.id.iv_traffic, R.id.tv_price, R.id.tv_top_start, R.id.tv_navigate, R.id.iv_location, R.id.tv_phone, R.id.tv_emulator})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_traffic:
                // 打开/关闭实时路况
                trafficOn = !trafficOn;
                EventBus.getDefault().post(new MapEvent(101, trafficOn));
                break;
            case R.id.tv_price:
                // 显示当前计费
                PriceDetailActivity.startWithPrice(getContext(), orderUuid, true, price);
                break;
            case R.id.tv_top_start:
                // 修改目的地
                ChangeAddrActivity.start(getContext(), presenter.getAddress());
                break;
            case R.id.tv_navigate:
                // 算路
                startRouteCalculate();
                break;
            case R.id.iv_location:
                // 回到location
                EventBus.getDefault().post(new MapEvent(103));
                break;
            case R.id.tv_phone:
                // 拨打电话
                PhoneUtils.call(getContext(), presenter.getPassengerPhone());
                break;
            case R.id.tv_emulator:
                toggleEmulator();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_ongoing, container, false);
        // The @BindView fields stay null until this binding runs after inflation, so the listeners
        // below must be attached after it.
        ButterKnife.bind(this, rootView);

        // slide view 滑动事件
        mSlideView.setOnSlideListener(() -> {
            onSlideComplete();
        });

        // 隐藏左侧
        mHeadView.setLeftVisibility(false);

        // 详情点击
        mHeadView.getRightTextView().setOnClickListener((view) -> {
            openOrderDetail(view);
        });

        return rootView;
    }

    private void showEmulatorButton() {
        mTvEmulator.setVisibility(View.VISIBLE);
    }

    private void hideEmulatorButton() {
        mTvEmulator.setVisibility(View.GONE);
    }

    /**
     * Flips the flag and swaps the label: while enabled, the button offers to close emulation,
     * otherwise to open it.
     */
    private void toggleEmulator() {
        emulatorEnabled = !emulatorEnabled;
        int res = emulatorEnabled ? R.string.navi_emulator_close : R.string.navi_emulator_open;
        mTvEmulator.setText(res);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells the presenter whenever the view is torn down.
        presenter.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with presenter.start in onResume, so the presenter stays subscribed only while the
        // fragment is resumed.
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
        // Clears any partial slide left over from before the pause.
        resetSlideView();

        // 确保服务运行
        if (!ScreenUtil.isServiceRunning(getContext(), SocketService.class.getName())) {
            SocketService.startSocketService(getContext());
        }
    }

    /**
     * 当前Fragment不可见，显示为后台弹框提示
     */
    @Override
    public void onStop() {
        super.onStop();
        // Acts only when the app as a whole has gone to the background: it speaks a warning and
        // posts a notification that reopens OrderOngoingActivity and is cancelled when tapped.
        if (ScreenUtil.isBackground(getActivity())) {
            SpeechUtil.speak(getActivity(), "您现在在服务中，进入后台超过5分钟可能会导致里程计价不准确，请及时回到应用");
            Intent notificationIntent = new Intent(getActivity(), OrderOngoingActivity.class);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses the same pending intent on every
            // stop.
            PendingIntent contentIntent = PendingIntent.getActivity(getActivity(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Notification notification = new Notification.Builder(getActivity())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("您现在在服务中，进入后台超过5分钟可能会导致里程计价不准确，请及时回到应用")
                    .setContentText("进入应用")
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .build();

            NotificationManager notificationManager =
                    (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            // A fixed id replaces the earlier notification rather than stacking a new one on each
            // stop.
            notificationManager.notify(10002, notification);
        }
    }

    /**
     * 滑动完成
     */
    private void onSlideComplete() {
        // 滑动操作
        presenter.onPickup();
    }

    private void openOrderDetail(View view) {
        OrderDetailActivity.start(getActivity(), orderUuid);
    }

    private void dismissAndFinish(ExSweetAlertDialog d) {
        d.dismiss();
        getActivity().finish();
    }

    /**
     * Performs the same steps as dismissAndFinish.
     */
    private void dismissAndExit(ExSweetAlertDialog d) {
        d.dismiss();
        getActivity().finish();
    }

    private void startRouteCalculate() {

        // Both ends of the route must be known; if either is missing, a toast is shown and the
        // navigation screen does not open.
        LatLng start = presenter.getCurrentLocation();
        if (start == null) {
            showToast("未获取到您当前的坐标");
            return;
        }
        if (targetLatLng == null) {
            showToast("未获取到导航目的地坐标");
            return;
        }
        SingleRouteCalculateActivity.start(getContext(), start, targetLatLng);
    }


    /**
     * Converts seconds to minutes, rounding half up: 89 gives 1 because the remainder 29 is under
     * 30, 90 gives 2, and 29 gives 0.
     */
    private int toMinutes(int duration) {
        int minute = duration / 60;
        if (duration % 60 >= 30) {
            minute += 1;
        }
        return minute;
    }

}
