/*
 * Renders one offered order and relays the driver's taps to the presenter. onAttach injects the
 * presenter, reads the assign flag and asks the presenter to load the order. The presenter answers
 * through the View methods, and showOrder stores the order and current position that onClick later
 * relies on. Map drawing happens elsewhere: route requests go out as MapEvent posts on the default
 * EventBus, and a child AMapFragment is added into the map container. The presenter is started in
 * onResume, unsubscribed in onPause and released in onDestroyView.
 */
package com.teldevia.driver.module.order.popup;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.cynemex.utils.DateUtil;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BaseFragment;
import com.teldevia.driver.config.TypeTripNew;
import com.teldevia.driver.event.MapEvent;
import com.teldevia.driver.module.amap.AMapFragment;
import com.teldevia.driver.module.order.popup.dagger.DaggerOrderPopupComponent;
import com.teldevia.driver.module.order.popup.dagger.OrderPopupModule;
import com.teldevia.driver.module.vo.OrderVO;
import com.teldevia.driver.util.Navigate;
import com.teldevia.driver.util.SpeechUtil;
import com.teldevia.driver.widget.ImageViewPlus;
import com.teldevia.driver.widget.TextViewPlus;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.text.DecimalFormat;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one offered order. Close and ignore dismiss the page, grab goes through the presenter or
 * opens the order detail, and the location button asks the map to show the route.
 */
public class OrderPopupFragment extends BaseFragment implements
        OrderPopupContract.View,
        SlidingUpPanelLayout.PanelSlideListener {

    @Inject
    OrderPopupPresenter presenter;

    @BindView(R.id.sliding)
    SlidingUpPanelLayout mSliding;

    @BindView(R.id.img_background)
    ImageView mImgBackground;

    @BindView(R.id.tv_grab)
    TextView mTvGrab;
    @BindView(R.id.tv_ignore)
    TextView mTvIgnore;

    @BindView(R.id.img_triangle)
    ImageView mImgTriangle;
    @BindView(R.id.layout_map)
    FrameLayout mLayoutMap;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_start)
    TextViewPlus mTvStart;
    @BindView(R.id.tv_start_detail)
    TextView mTvStartDetail;
    @BindView(R.id.tv_end)
    TextViewPlus mTvEnd;
    @BindView(R.id.tv_end_detail)
    TextView mTvEndDetail;

    @BindView(R.id.tv_tag_others)
    TextView mTvTagOthers;
    @BindView(R.id.tv_tag_price)
    TextView mTvTagPrice;
    @BindView(R.id.layout_more)
    LinearLayout mLayoutMore;
    @BindView(R.id.tv_message)
    TextView mTvMessage;

    @BindView(R.id.img_panel)
    ImageViewPlus mImgPanel;
    @BindView(R.id.tv_panel)
    TextView mTvPanel;

    @BindView(R.id.tv_fail)
    TextView mTvFail;
    @BindView(R.id.layout_fail)
    LinearLayout mLayoutFail;
    @BindView(R.id.tv_fail_title)
    TextView mTvFailTitle;
    @BindView(R.id.tv_mile)
    TextView mTvMile;

    /**
     * Last order passed to showOrder. onClick reads its typeInteractive and trip type, so it stays
     * null until the presenter first delivers an order.
     */
    private OrderVO order;
    private AMapFragment mapFragment;
    /**
     * True when the order is handed to this driver rather than offered. It hides the ignore button
     * and switches the grab label in updateGrabCountdown. It is set from the arguments in onAttach
     * and by setAssigned.
     */
    private boolean assigned;
    /**
     * Driver position from the last showOrder. For rent orders it is the route start when the
     * location button is tapped.
     */
    private LatLng currentLatLng;

    /**
     * The argument keys equal OrderPopupActivity's extra names, and onAttach reads them back with
     * the same literals.
     */
    public static OrderPopupFragment newInstance(String orderUuid, boolean assign) {
        OrderPopupFragment fragment = new OrderPopupFragment();

        Bundle args = new Bundle();
        args.putString("ORDER_UUID", orderUuid);
        args.putBoolean("ASSIGN", assign);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * A non-empty tip shows the extra row with the service price, while an empty or null tip hides
     * the whole row. The remark line is shown only when the remark is non-empty.
     */
    private void bindOrderInfo(OrderVO order) {
        String tip = order.getStrTip();

        if (TextUtils.isEmpty(tip)) {
            mLayoutMore.setVisibility(View.GONE);
        } else {
            mLayoutMore.setVisibility(View.VISIBLE);
            mTvTagPrice.setText(getString(R.string.order_popup_service_price, tip));
        }

        if (TextUtils.isEmpty(order.remark)) {
            mTvMessage.setVisibility(View.GONE);
        } else {
            mTvMessage.setVisibility(View.VISIBLE);
            mTvMessage.setText(order.remark);
        }
    }

    @Override
    public void showSlideUp() {
        mImgPanel.setSelected(false);
        mTvPanel.setText(R.string.order_popup_slide_up);
    }

    /**
     * Turns the grab button into a disabled close countdown and shows the failure block with the
     * given title and message. It also hides ignore, so the driver has no action left but waiting
     * or closing.
     */
    @Override
    public void showGrabFailed(int countdown, String errorTitle, String errorMsg) {
        mTvGrab.setBackground(getResources().getDrawable(R.drawable.sel_grap_failed));
        mTvGrab.setEnabled(false);
        mTvGrab.setText("关闭\n" + String.valueOf(countdown));
        mTvFailTitle.setEnabled(false);
        mTvFailTitle.setText(errorTitle);
        mTvFail.setText(errorMsg);
        mImgTriangle.setSelected(true);
        mLayoutFail.setVisibility(View.VISIBLE);
        mTvIgnore.setVisibility(View.GONE);
    }

    @Override
    public void setAssigned() {
        // Stored so that later countdown ticks show the assigned label instead of the grab label.
        assigned = true;
        mTvIgnore.setVisibility(View.GONE);
    }

    @Override
    public void updateGrabCountdown(int countdown, int type) {
        // Example: (8, 1) while unassigned shows the grab label, a line break and 8, clickable.
        // (8, 0) shows just 8, disabled. (8, 2) shows the close label with 8, disabled.
        mTvGrab.setEnabled(type == 1);

        switch (type) {
            case 0:
                mTvGrab.setText(String.valueOf(countdown));
                break;
            case 1:
                if (assigned) {
                    mTvGrab.setText("收到派单\n" + countdown);
                } else {
                    mTvGrab.setText("抢单\n" + countdown);
                }
                break;
            default:
                mTvGrab.setText("关闭\n" + String.valueOf(countdown));
        }
    }

    /**
     * Same layout as showGrabFailed, but the heading is fixed and content becomes the body.
     */
    @Override
    public void showOrderInvalid(int countdown, String content) {
        mTvGrab.setBackground(getResources().getDrawable(R.drawable.sel_grap_failed));
        mTvGrab.setEnabled(false);
        mTvGrab.setText("关闭\n" + String.valueOf(countdown));
        mTvFailTitle.setEnabled(false);
        mTvFailTitle.setText("订单失效");
        mTvFail.setText(content);
        mImgTriangle.setSelected(true);
        mLayoutFail.setVisibility(View.VISIBLE);
        mTvIgnore.setVisibility(View.GONE);
    }

    @Override
    public void showSlideDown() {
        mImgPanel.setSelected(true);
        mTvPanel.setText(R.string.order_popup_slide_down);
    }

    @Override
    public void hideIgnoreButton() {
        mTvIgnore.setVisibility(View.GONE);
    }

    @Override
    public void openOrderDetailAndFinish(String orderUuid) {
        Navigate.openOrderDetail(getContext(), orderUuid);
        getActivity().finish();
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                    SlidingUpPanelLayout.PanelState newState) {
        // Expanded shows the slide-up hint with the panel image unselected, and collapsed shows
        // the slide-down hint with it selected. Dragging and every other state leave the hint
        // unchanged.
        switch (newState) {
            case EXPANDED:
                showSlideUp();
                break;
            case COLLAPSED:
                showSlideDown();
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injection must come first, because presenter is null until inject runs and the lines
        // below call it.
        DaggerOrderPopupComponent.builder()
                .appComponent(getAppComponent())
                .orderPopupModule(new OrderPopupModule(this))
                .build()
                .inject(this);

        // Read here, before onCreateView, so the ignore button's first visibility already reflects
        // the flag.
        assigned = getArguments().getBoolean("ASSIGN", false);

        presenter.setOrderUuid(getArguments().getString("ORDER_UUID"));
        presenter.loadOrder();
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);

        // Records the map child so onCreateView can tell that one was restored and skip adding
        // another.
        if (childFragment instanceof AMapFragment) {
            mapFragment = (AMapFragment) childFragment;
        }
    }

    @OnClick({R.id.img_close, R.id.tv_ignore, R.id.tv_grab, R.id.iv_location})
    public void onClick(View view) {
        LatLng startLatLng, endLatLng;

        // Ignore and close fall through to the shared tail that stops speech and finishes the
        // activity. Grab, location and unknown ids return before reaching it.
        switch (view.getId()) {
            case R.id.img_close:
                break;
            case R.id.tv_grab:
                // Only typeInteractive 2 grabs in place. Any other value opens the order detail and
                // closes the page without stopping speech.
                if (order.typeInteractive == 2) {
                    presenter.grabOrder();
                } else {
                    Navigate.openOrderDetail(getContext(), presenter.getOrderUuid());
                    getActivity().finish();
                }
                return;
            case R.id.tv_ignore:
                presenter.ignoreOrder();
                break;
            case R.id.iv_location:
                // Rent orders route from the driver's position to the pickup point. All other
                // orders route from pickup to destination.
                if (TypeTripNew.isRent(order.typeTripNew)) {
                    startLatLng = currentLatLng;
                    endLatLng = order.getOriginLatLng();
                } else {
                    startLatLng = order.getOriginLatLng();
                    endLatLng = order.getDestLatLng();
                }
                EventBus.getDefault().post(new MapEvent(
                        1,
                        startLatLng,
                        endLatLng));
                return;
            default:
                return;
        }

        // Reached only from the close and ignore cases.
        SpeechUtil.stopSpeaking(getContext());
        getActivity().finish();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_popup, container, false);

        ButterKnife.bind(this, rootView);

        mSliding.addPanelSlideListener(this);
        mSliding.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

        if (assigned) {
            mTvIgnore.setVisibility(View.GONE);
        } else {
            mTvIgnore.setVisibility(View.VISIBLE);
        }

        // On recreation the child manager restores the map fragment and onAttachFragment sets
        // mapFragment, so only a fresh fragment adds one. commit is asynchronous, so the map is
        // attached after this method returns.
        if (mapFragment == null) {
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.layout_map, AMapFragment.newInstance());
            transaction.commit();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Release follows view destruction, while start and unsubscribe follow resume and pause
        // below.
        presenter.release();
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void showOrder(OrderVO orderVO, LatLng currentLatLng) {
        // Stored before the null check below, so onClick can use the order even when the early
        // return skips the rest.
        order = orderVO;

        LatLng startLatLng = orderVO.getOriginLatLng(),
                endLatLng = orderVO.getDestLatLng();

        this.currentLatLng = currentLatLng;

        mTvStart.setText(orderVO.originAddress);
        mTvStartDetail.setText(orderVO.originDetailAddress);

        // With either type missing, only the start addresses are filled: no end address, mileage,
        // title, tips or map event.
        if (orderVO.typeTripNew == null || orderVO.typeTimeNew == null) {
            return;
        }

        // Rent orders show no destination or mileage, and the map route runs from the driver's
        // position to the pickup point.
        if (TypeTripNew.isRent(orderVO.typeTripNew)) {
            mTvEnd.setVisibility(View.GONE);
            mTvEndDetail.setVisibility(View.GONE);
            mTvMile.setVisibility(View.GONE);

            EventBus.getDefault().post(new MapEvent(
                    3,
                    currentLatLng,
                    startLatLng,
                    orderVO.typeTime,
                    presenter.getDriverType()
            ));
        } else {
            mTvEnd.setVisibility(View.VISIBLE);
            mTvEndDetail.setVisibility(View.VISIBLE);
            mTvEnd.setText(orderVO.destAddress);
            mTvEndDetail.setText(orderVO.destDetailAddress);

            // planTrip is parsed as a decimal string: "12.5" shows the mileage line and "0.0"
            // hides it, as does typeTimeNew 1.
            if (orderVO.typeTimeNew == 1 || Double.parseDouble(orderVO.planTrip) == 0) {
                mTvMile.setVisibility(View.GONE);
            } else {
                mTvMile.setVisibility(View.VISIBLE);
                mTvMile.setText(getString(R.string.estimated_mileage, orderVO.planTrip));
            }

            EventBus.getDefault().post(new MapEvent(
                    3,
                    startLatLng,
                    endLatLng,
                    orderVO.typeTime,
                    presenter.getDriverType()
            ));
        }

        // The distance title applies only to USE_CAR with typeTimeNew 1. Every other combination
        // gets a trip tag plus departure time.
        if (orderVO.typeTripNew == TypeTripNew.USE_CAR && orderVO.typeTimeNew == 1) {
            if (currentLatLng == null || startLatLng == null) {
                mTvTitle.setText(R.string.order_popup_title_realtime_unknow);
            } else {
                // Straight-line distance in metres between the driver and the pickup point.
                double distance = AMapUtils.calculateLineDistance(currentLatLng, startLatLng);

                int strId = R.string.order_popup_title_realtime_m;

                // Example: 1500 m becomes 1.5 with the km string. Exactly 1000 stays "1000" with
                // the metres string. 850.456 formats to "850.46", and 2000 m gives "2".
                if (distance > 1000) {
                    strId = R.string.order_popup_title_realtime_km;
                    distance /= 1000;
                }

                String dis = new DecimalFormat("#.##").format(distance);
                mTvTitle.setText(getString(strId, dis));
            }
        } else {
            String startTime = DateUtil.formatTime(orderVO.deparTime);
            String tripType = getString(R.string.tag_appintment);

            // Rent types prefer the order's own title when present, and unlisted trip types keep
            // the appointment tag.
            switch (orderVO.typeTripNew) {
                case TypeTripNew.DAILY_RENT:
                case TypeTripNew.HALF_DAY_RENT:
                    tripType = getString(R.string.tag_rent);
                    if (!TextUtils.isEmpty(orderVO.title)) {
                        tripType = orderVO.title;
                    }
                    break;
                case TypeTripNew.AIRPORT_DROP_OFF:
                    tripType = getString(R.string.tag_airport_drop_off);
                    break;
                case TypeTripNew.AIRPORT_PICKUP:
                    tripType = getString(R.string.tag_airport_pickup);
                    break;
                default:
            }

            // Produces the tag and the formatted departure time joined by " | ".
            mTvTitle.setText(String.format("%s | %s", tripType, startTime));
        }

        // Tip and remark binding run only on the full path, after the early return has been
        // passed.
        bindOrderInfo(orderVO);
    }

    @Override
    public void finishPage() {
        getActivity().finish();
    }
}
