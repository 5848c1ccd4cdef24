/*
 * Shows one order to the driver and turns taps on that screen into calls on the presenter and into
 * new screens. onAttach injects the presenter and the user repository. onCreateView binds the
 * views, passes the order UUID from the arguments to the presenter and starts listening for
 * network changes. The presenter starts on each onResume and unsubscribes on each onPause, and the
 * contract's view methods draw whatever they are given. showOrderDetail works out the status text,
 * the bottom buttons and the price row from the order's status fields, then posts map events on
 * EventBus. Each bottom button carries an integer tag, and onClick passes that tag to
 * handleTagAction.
 */
package com.teldevia.driver.module.order.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cynemex.utils.PhoneUtils;
import com.cynemex.view.dialog.ExSweetAlertDialog;
import com.teldevia.driver.R;
import com.teldevia.driver.common.AppConfig;
import com.teldevia.driver.common.BaseFragment;
import com.teldevia.driver.config.DriverType;
import com.teldevia.driver.config.OrderStatus;
import com.teldevia.driver.config.TimeType;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.event.MapEvent;
import com.teldevia.driver.module.order.cancel.OrderCancelActivity;
import com.teldevia.driver.module.order.complain.OrderComplainActivity;
import com.teldevia.driver.module.order.detail.dagger.DaggerOrderDetailComponent;
import com.teldevia.driver.module.order.detail.dagger.OrderDetailModule;
import com.teldevia.driver.module.order.pay.OrderPayActivity;
import com.teldevia.driver.module.order.price.PriceCheckActivity;
import com.teldevia.driver.module.order.price.PriceDetailActivity;
import com.teldevia.driver.module.order.price.PriceInputActivity;
import com.teldevia.driver.module.vo.OrderSummaryVO;
import com.teldevia.driver.module.vo.OrderVO;
import com.teldevia.driver.socket.SocketEvent;
import com.teldevia.driver.socket.SocketPushContent;
import com.teldevia.driver.util.Navigate;
import com.teldevia.driver.util.SpeechUtil;
import com.teldevia.driver.widget.CircleImageView;
import com.teldevia.driver.widget.TextViewPlus;
import com.teldevia.driver.widget.dialog.ConfirmDialog;
import com.teldevia.driver.widget.dialog.TwoSelectorDialog;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailFragment extends BaseFragment implements OrderDetailContract.View{

    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.tv_start)
    TextViewPlus mTvStart;
    @BindView(R.id.tv_end)
    TextViewPlus mTvEnd;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_time)
    TextViewPlus mTvTime;
    @BindView(R.id.tv_begin)
    TextView mTvBegin;
    @BindView(R.id.tv_continue)
    TextView mTvContinue;
    @BindView(R.id.tvTag1)
    TextView mTvTag1;
    @BindView(R.id.divider1)
    View mDivider1;
    @BindView(R.id.tvTag2)
    TextView mTvTag2;
    @BindView(R.id.tvTag3)
    TextView mTvTag3;
    @BindView(R.id.divider2)
    View mDivider2;
    /**
     * Tag codes stored on the bottom buttons; handleTagAction switches on them.
     */
    private final int tagHelp = 1;
    private final int tagComplain = 2;
    private final int tagCancel = 3;
    private final int tagPay = 4;
    private final int tagCash = 5;
    @BindView(R.id.divider3)
    View mDivider3;
    @BindView(R.id.tvTag4)
    TextView mTvTag4;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.ll_price)
    LinearLayout mLlPrice;

    @Inject
    OrderDetailPresenter presenter;
    @BindView(R.id.layout_detail)
    LinearLayout mLayoutDetail;
    @Inject
    UserRepository userRepository;
    /**
     * pushDialog and finishDialog are built only while null and are not cleared in this class, so
     * after the first one is shown, later calls that need the same field do nothing.
     */
    private ConfirmDialog pushDialog;
    private ConfirmDialog finishDialog;
    /**
     * Holds the fare last given to showPrice. The cash dialog forwards it to OrderPayActivity, so
     * it is still 0 if no price has been shown.
     */
    double fare;
    /**
     * cashDialog is rebuilt on every showCashDialog call, and the old one is dismissed first.
     */
    private TwoSelectorDialog cashDialog;

    @Override
    public void showPrice(double fare) {
        this.fare = fare;
        mLlPrice.setVisibility(View.VISIBLE);
        // "%.01f" keeps one decimal place, so a fare of 12.34 is shown as "12.3" followed by the
        // currency sign.
        mTvPrice.setText(String.format("%.01f", fare) + "元");
    }

    public OrderDetailFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection has to finish here, before onCreateView, because onCreateView calls the
        // presenter at once.
        DaggerOrderDetailComponent.builder()
                .appComponent(getAppComponent())
                .orderDetailModule(new OrderDetailModule(this))
                .build().inject(this);
    }

    /**
     * The two argument keys set here are read back in onCreateView, so the names must match in
     * both places.
     */
    public static OrderDetailFragment newInstance(String orderUuid, boolean isRefresh) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle args = new Bundle();
        args.putString("ORDER_UUID", orderUuid);
        args.putBoolean("REFRESH", isRefresh);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_order_detail, container, false);
        ButterKnife.bind(this, rootView);
        // Each tag is set to 0, which matches no case in handleTagAction. A tap before the details
        // arrive therefore does nothing, and the Integer cast in onClick never meets a null tag.
        resetTags();
        presenter.onCreate();
        presenter.setOrderUuid(getArguments().getString("ORDER_UUID"));

        // clearRefreshFlag is called only when the fragment was created with REFRESH set to true.
        if (getArguments().getBoolean("REFRESH", false))
            presenter.clearRefreshFlag();
        // The receiver is registered with the view and unregistered in onDestroyView, so the two
        // calls stay paired for each view created.
        registerNetworkReceiver();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unregister();
        unregisterNetworkReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribing on pause and starting again on resume makes the presenter reload each time
        // the fragment becomes visible again.
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @OnClick({R.id.iv_phone, R.id.tvTag1, R.id.tvTag2, R.id.tvTag3, R.id.tvTag4, R.id.tv_begin, R.id.tv_continue, R.id.tv_price, R.id.tv_price_detail})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_phone:
                PhoneUtils.call(getContext(), presenter.getPassengerPhone());
                break;
            case R.id.tvTag1:
            case R.id.tvTag2:
            case R.id.tvTag3:
            case R.id.tvTag4:
                // The tag comes from resetTags or setupTagButtons, so what a button does depends
                // on the last order status drawn.
                handleTagAction((Integer) view.getTag());
                break;
            case R.id.tv_begin:
                showStartTripDialog();
                break;
            case R.id.tv_continue:
                SpeechUtil.speak(getActivity(), "继续行程");
                Navigate.openOrderOngoing(getContext(), presenter.getOrderUuid());
                break;
            case R.id.tv_price_detail:
            case R.id.tv_price:
                // The price row and the price detail link both open the same detail screen,
                // passing the presenter's order cost.
                PriceDetailActivity.start(getContext(), presenter.getOrderUuid(), presenter.getOrderCost());
                break;
        }
    }

    @Override
    public void showPushDialog(SocketPushContent content) {
        // Only the first push builds a dialog, and later pushes are ignored while the field is
        // set.
        if (pushDialog == null) {
            pushDialog = new ConfirmDialog(getActivity(), content.data.title, content.data.content, "确认");
            pushDialog.setConfirmClickListener(new ExSweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(ExSweetAlertDialog dialog) {
                    // On confirm, the order detail is reloaded with true before the dialog is
                    // dismissed.
                    presenter.loadOrderDetail(true);
                    if (pushDialog != null)
                        pushDialog.dismiss();
                }
            });
            pushDialog.show();
        }
    }

    @Override
    public void showStartTripDialog() {
        // If the driver type is in neither group, content stays null and the dialog opens with no
        // message.
        String content = null;
        // 1、2、4 为载客业务，5、6、7 为载货业务
        if (presenter.getDriverType() == DriverType.TAXI ||
                presenter.getDriverType() == DriverType.SPECIAL ||
                presenter.getDriverType() == DriverType.EXPRESS)
            content = "现在出发去接乘客吗？";
        else if (presenter.getDriverType() == DriverType.TRUCK ||
                presenter.getDriverType() == DriverType.MOVE ||
                presenter.getDriverType() == DriverType.RIDER)
            content = "现在出发去接货吗？";

        TwoSelectorDialog tripDialog = new TwoSelectorDialog(getActivity(), content, null, "取消", "确定");
        tripDialog.setConfirmClickListener(new ExSweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(ExSweetAlertDialog dialog) {
                dialog.dismiss();
                // The trip is reported to the presenter only when the driver confirms, and Cancel
                // just closes the dialog.
                presenter.reportOnDuty();
            }
        }).setCancelClickListener(new ExSweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(ExSweetAlertDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * A tag of 0 from resetTags, or any other value with no case, falls through the switch and
     * does nothing.
     */
    private void handleTagAction(int tag) {
        switch (tag) {
            case tagCancel:
                OrderCancelActivity.start(this.getContext(), presenter.getOrderUuid());
                break;

            case tagPay:
                // This is the remind button from layout type 4. It is enabled only when
                // canHurryPay is 1.
                presenter.rushOrder();
                break;

            case tagHelp:
                PhoneUtils.call(getContext(), getResources().getString(R.string.contact_phone));
                break;

            case tagComplain:
                OrderComplainActivity.start(getContext(), presenter.getOrderUuid());
                break;
            case tagCash:
                showCashDialog();
                break;
        }
    }

    @Override
    public void showCashDialog() {
        String content = "";
        // The previous cash dialog is dismissed before the field is replaced, so two cash dialogs
        // are never left open at once.
        if (cashDialog != null)
            cashDialog.dismiss();
        if (presenter.getDriverType() == DriverType.TAXI ||
                presenter.getDriverType() == DriverType.SPECIAL ||
                presenter.getDriverType() == DriverType.EXPRESS)
            content = "确认已收到乘客支付的现金？";
        else if (presenter.getDriverType() == DriverType.TRUCK ||
                presenter.getDriverType() == DriverType.MOVE ||
                presenter.getDriverType() == DriverType.RIDER)
            content = "确认已收到用户支付的现金？";
        cashDialog = new TwoSelectorDialog(getActivity(), "提醒", content, "取消", "确认");
        cashDialog.setConfirmClickListener(new ExSweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(ExSweetAlertDialog dialog) {
                if (cashDialog != null)
                    cashDialog.dismiss();
                // The fare cached by showPrice is passed on, so this relies on showPrice having
                // run for the current order.
                OrderPayActivity.start(getContext(), presenter.getOrderUuid(), fare);
            }
        }).setCancelClickListener(new ExSweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(ExSweetAlertDialog dialog) {
                if (cashDialog != null)
                    cashDialog.dismiss();
            }
        });
        cashDialog.show();
    }

    @Override
    public void dismissCashDialog() {
        if (cashDialog != null)
            cashDialog.dismiss();
    }

    @Override
    public void showFinishDialog(SocketPushContent content) {
        if (finishDialog == null) {
            finishDialog = new ConfirmDialog(getActivity(), content.data.title, content.data.content, "确认");
            finishDialog.setConfirmClickListener(new ExSweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(ExSweetAlertDialog dialog) {
                    if (finishDialog != null)
                        finishDialog.dismiss();
                    getActivity().finish();
                }
            });
            finishDialog.show();
        }
    }

    @Override
    public void showErrorDialog(String msg) {
        // This shares finishDialog with showFinishDialog, so whichever of the two is shown first
        // blocks the other. Confirming either one finishes the activity.
        if (finishDialog == null) {
            finishDialog = new ConfirmDialog(getActivity(), msg, null, "确认");
            finishDialog.setConfirmClickListener(new ExSweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(ExSweetAlertDialog dialog) {
                    if (finishDialog != null)
                        finishDialog.dismiss();
                    getActivity().finish();
                }
            });
            finishDialog.show();
        }
    }

    private void resetTags() {
        mTvTag1.setTag(0);
        mTvTag2.setTag(0);
        mTvTag3.setTag(0);
        mTvTag4.setTag(0);
    }

    @Override
    public void navigateAndFinish(String orderUuid) {
        // The ongoing-order screen is opened before this activity is finished, so the driver lands
        // there and not on the screen below.
        Navigate.openOrderOngoing(getContext(), orderUuid);
        getActivity().finish();

    }

    /**
     * 根据按钮类型，配置底部按钮栏
     */
    private void setupTagButtons(int btnType, OrderVO orderVO) {
        // btnType 3 gives Help, Complain and Cancel. Type 4 gives Remind, Cash, Complain and Help.
        // Any other value, including the usual 2, gives Help and Complain only.
        boolean tagBtn1Enabled = true;
        switch (btnType) {
            case 3:
                showViews(mTvTag1, mDivider1, mTvTag2, mDivider2, mTvTag3);
                hideViews(mDivider3, mTvTag4);
                mTvTag1.setTag(tagHelp);
                mTvTag1.setText(R.string.order_detail_btn_help);
                mTvTag2.setTag(tagComplain);
                mTvTag2.setText(R.string.order_detail_btn_complain);
                mTvTag3.setTag(tagCancel);
                mTvTag3.setText(R.string.order_detail_btn_cancel);
                break;
            default:
                showViews(mTvTag1, mDivider1, mTvTag2);
                hideViews(mDivider2, mTvTag3, mDivider3, mTvTag4);
                mTvTag1.setTag(tagHelp);
                mTvTag1.setText(R.string.order_detail_btn_help);
                mTvTag2.setTag(tagComplain);
                mTvTag2.setText(R.string.order_detail_btn_complain);
                break;

            case 4:
                // Case 4 shows every button and divider and hides none of them.
                showViews(mTvTag1, mDivider1, mTvTag2, mDivider2, mTvTag3, mDivider3, mTvTag4);
                mTvTag1.setTag(tagPay);
                mTvTag1.setText(R.string.order_detail_btn_remind);

                // A null canHurryPay, or any value other than 1, leaves the first button disabled.
                tagBtn1Enabled = orderVO.canHurryPay != null && orderVO.canHurryPay == 1;
                mTvTag2.setTag(tagCash);
                mTvTag2.setText(R.string.order_detail_btn_cash);

                mTvTag3.setTag(tagComplain);
                mTvTag3.setText(R.string.order_detail_btn_complain);

                mTvTag4.setTag(tagHelp);
                mTvTag4.setText(R.string.order_detail_btn_help);

                break;
        }
        // The first button's enabled state is set after the switch on every call, so a button
        // disabled under type 4 is enabled again when a later call uses another type.
        mTvTag1.setEnabled(tagBtn1Enabled);
    }

    @Override
    public void showOrderDetail(OrderVO orderVO) {
        // When the face URL is empty the avatar is left as it was, not cleared.
        if (orderVO.passenger != null && !TextUtils.isEmpty(orderVO.passenger.face))
            Glide.with(getContext()).load(orderVO.passenger.face).into(mIvAvatar);
        // A type resource of 0 means the trip has no label to show, so the type view is hidden.
        int typeRes = OrderSummaryVO.tripType(orderVO.typeTripNew, orderVO.typeTimeNew);
        if (typeRes == 0) {
            mTvType.setVisibility(View.GONE);
        } else {
            mTvType.setText(typeRes);
            mTvType.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(orderVO.orderNo)) {
            mTvOrderNo.setVisibility(View.VISIBLE);
            mTvOrderNo.setText(getString(R.string.the_order_no, orderVO.orderNo));
        } else {
            mTvOrderNo.setVisibility(View.GONE);
        }

        // actualPasMob wins over the passenger phone. If actualPasMob is set but has no ending
        // digits, the info text is empty even when the passenger phone is known.
        mTvInfo.setText(
                !TextUtils.isEmpty(orderVO.actualPasMob) ? (!TextUtils.isEmpty(orderVO.getActualPasMobEnd()) ? "尾号" + orderVO.getActualPasMobEnd() : "")
                        : (!TextUtils.isEmpty(orderVO.getPassengerPhoneEnd()) ? "尾号" + orderVO.getPassengerPhoneEnd() : ""));
        mTvTime.setText(orderVO.getStrDepartTime());

        mTvStart.setText(orderVO.originAddress);
        mTvEnd.setText(orderVO.destAddress);
        String statusString = "";
        boolean isActive = false;
        int showContinue = View.GONE;
        int showBegin = View.GONE;
        // Type 2 is the default, which takes the Help and Complain layout in setupTagButtons.
        int tagType = 2;

        boolean needPriceInput = false;
        boolean needCheckPrice = false;

        // Returning early leaves the status, the buttons, the price and the map exactly as the
        // previous call left them.
        if (orderVO.mainStatus == null || orderVO.subStatus == null) {
            // 状态异常
            showToast("订单状态异常");
            return;
        }

        // Trace: a DONE main status gives "unpaid" with layout 4, and PAYED or CANCEL keep layout
        // 2. Any other main status falls back to subStatus, and a subStatus that no case matches
        // keeps the defaults, an empty status with layout 2.
        switch (orderVO.mainStatus) {
            case OrderStatus.ORDER_MAIN_STATUS_DONE:
                statusString = "未支付";
                isActive = true;
                tagType = 4;
                break;
            case OrderStatus.ORDER_MAIN_STATUS_PAYED:
                statusString = "已支付";
                break;
            case OrderStatus.ORDER_MAIN_STATUS_CANCEL:
                statusString = "已取消";
                break;
            default:
                switch (orderVO.subStatus) {
                    case OrderStatus.WAIT_BEGIN_APPOINTMENT:
                        statusString = "未开始";
                        isActive = true;
                        showBegin = View.VISIBLE;
                        break;
                    case OrderStatus.WAIT_ARRIVE_ORIGIN:
                    case OrderStatus.DEPART:
                        showContinue = View.VISIBLE;
                        statusString = "进行中";
                        isActive = true;
                        break;
                    case OrderStatus.WAIT_PASSENGER_GET_ON:
                        showContinue = View.VISIBLE;
                        statusString = "进行中";
                        isActive = true;
                        // Only this sub-status gives layout 3, which adds the Cancel button.
                        tagType = 3;
                        break;
                    case OrderStatus.ARRIVE_DEST:
                        statusString = "未支付";
                        isActive = true;
                        // The price input and price check screens are launched only at
                        // ARRIVE_DEST, and only when the matching AppConfig switch is on.
                        needPriceInput = AppConfig.isPriceInputEnabled();
                        needCheckPrice = AppConfig.isPriceCheckEnabled();
                        tagType = 4;
                        break;
                }
                break;
        }

        setupTagButtons(tagType, orderVO);
        mTvStatus.setText(statusString);
        mTvStatus.setSelected(isActive);
        mTvContinue.setVisibility(showContinue);
        mTvBegin.setVisibility(showBegin);
        if (presenter.getDriverType() == DriverType.TAXI ||
                presenter.getDriverType() == DriverType.SPECIAL ||
                presenter.getDriverType() == DriverType.EXPRESS)
            mTvBegin.setText(R.string.order_begin);
        else if (presenter.getDriverType() == DriverType.TRUCK ||
                presenter.getDriverType() == DriverType.MOVE ||
                presenter.getDriverType() == DriverType.RIDER)
            mTvBegin.setText(R.string.order_begin2);
        // The price row is hidden when there is no fare, or when a cancelled order's fare is
        // exactly 0.0. A cancelled order with a fare of 5.0 still shows it.
        if (orderVO.totalFare == null
                || (orderVO.mainStatus == OrderStatus.ORDER_MAIN_STATUS_CANCEL && orderVO.totalFare == 0.0)) {
            mLlPrice.setVisibility(View.GONE);
        } else {
            showPrice(orderVO.totalFare);
        }

        // These launches run on every showOrderDetail call that reaches ARRIVE_DEST with the
        // switch on, and both can open if both switches are set.
        if (needPriceInput) {
            PriceInputActivity.start(getContext(), presenter.getOrderUuid(), presenter.getPassenger());
        }

        if (needCheckPrice) {
            PriceCheckActivity.start(getContext(), presenter.getOrderUuid(), presenter.getPassenger());
        }
        // For daily and half-day rents, a paid or done order posts code 9 with both points and the
        // panel height, and any other rent order posts code 6 with the origin only.
        if (orderVO.typeTime == TimeType.DAILY_RENT || orderVO.typeTime == TimeType.HALF_DAY_RENT) {
            if (orderVO.mainStatus == OrderStatus.ORDER_MAIN_STATUS_PAYED || orderVO.mainStatus == OrderStatus.ORDER_MAIN_STATUS_DONE) {
                EventBus.getDefault().post(new MapEvent(9,
                        orderVO.getOriginLatLng(),
                        orderVO.getDestLatLng(),
                        mLayoutDetail.getHeight()));
            } else {
                EventBus.getDefault().post(new MapEvent(6, orderVO.getOriginLatLng()));
            }
        } else {
            EventBus.getDefault().post(new MapEvent(3, orderVO.getOriginLatLng(), orderVO.getDestLatLng(), 2, presenter.getDriverType()));
            // The panel height is posted 200 ms later, not at once as in the rent branch.
            new Handler().postDelayed(() -> sendMapHeight(), 200);
        }
    }

    private void sendMapHeight() {
        // The map event carries the detail panel's height as measured when this runs.
        EventBus.getDefault().post(new MapEvent(5, 0, mLayoutDetail.getHeight()));
    }

    /**
     * 网络状态变更广播接收
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {
        /**
         * Each connectivity broadcast queries the current state again instead of reading the
         * intent's extras.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            checkNetworkStatus();
        }
    }

    /**
     * 注册网络状态变化广播接收
     */
    public void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // A new receiver replaces the field on each registration, and unregisterNetworkReceiver
        // relies on that same instance.
        networkReceiver = new NetworkChangeReceiver();
        getActivity().registerReceiver(networkReceiver, intentFilter);
    }

    NetworkChangeReceiver networkReceiver;

    /**
     * 反注册网络状态变化广播接收
     */
    public void unregisterNetworkReceiver() {
        // This must be the activity the receiver was registered on, otherwise unregistering it
        // fails.
        getActivity().unregisterReceiver(networkReceiver);
    }

    /**
     * 检查网络状态
     */
    private void checkNetworkStatus() {
        ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // The network counts as connected only when an active network exists and reports itself
        // available.
        boolean connected = networkInfo != null && networkInfo.isAvailable();
        // The repository gets the inverted flag, true when the network is down.
        userRepository.setNetworkStatus(!connected);
        if (connected) {
            // SocketEvent code 1 is posted when connected and code 2 when not, on every broadcast.
            EventBus.getDefault().post(new SocketEvent(1));
        } else {
            EventBus.getDefault().post(new SocketEvent(2));
        }
    }
}
