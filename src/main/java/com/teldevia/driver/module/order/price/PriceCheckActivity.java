/*
 * Shows the driver the fare for one order and lets them add highway, parking and other fees before
 * confirming with a slide. start packs the order id and an optional passenger into the intent, and
 * onCreate binds the views, injects the presenter, gives it the order id and wires up the slider
 * and fee inputs. The presenter sends the base cost through showCost, and every fee edit
 * recomputes the shown total from baseFare plus the three fee fields. Sliding sends the fees to
 * calculateCost, and onOrderConfirmed posts a socket event and closes the screen. EventBus
 * registration and presenter work follow onResume and onPause.
 */
package com.teldevia.driver.module.order.price;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bumptech.glide.Glide;
import com.cynemex.utils.PhoneUtils;
import com.cynemex.utils.TypeUtils;
import com.cynemex.view.HeadView;
import com.cynemex.view.dialog.ExSweetAlertDialog;
import com.teldevia.driver.R;
import com.teldevia.driver.common.AppConfig;
import com.teldevia.driver.common.BaseActivity;
import com.teldevia.driver.config.BizStatus;
import com.teldevia.driver.data.entity.OrderCostEntity;
import com.teldevia.driver.event.OrderEvent;
import com.teldevia.driver.module.order.price.dagger.DaggerPriceCheckComponent;
import com.teldevia.driver.module.order.price.dagger.PriceCheckModule;
import com.teldevia.driver.module.vo.PassengerVO;
import com.teldevia.driver.module.web.WebActivity;
import com.teldevia.driver.socket.SocketEvent;
import com.teldevia.driver.util.PointFilter;
import com.teldevia.driver.widget.CircleImageView;
import com.teldevia.driver.widget.ImageViewPlus;
import com.teldevia.driver.widget.SlideView;
import com.teldevia.driver.widget.TextViewPlus;
import com.teldevia.driver.widget.dialog.TwoSelectorDialog;

import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePalApplication;

public class PriceCheckActivity extends BaseActivity implements PriceCheckContract.View {

    @Inject
    PriceCheckPresenter presenter;

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.iv_phone)
    ImageViewPlus mIvPhone;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_rule)
    TextViewPlus mTvRule;
    @BindView(R.id.tv_error)
    TextView mTvError;
    @BindView(R.id.slide_view)
    SlideView mSlideView;

    @BindView(R.id.et_highspeed)
    EditText mEtHighspeed;
    @BindView(R.id.rl_highspeed)
    RelativeLayout mRlHighspeed;
    @BindView(R.id.et_parking)
    EditText mEtParking;
    @BindView(R.id.rl_parking)
    RelativeLayout mRlParking;
    @BindView(R.id.et_other)
    EditText mEtOther;
    @BindView(R.id.rl_other)
    RelativeLayout mRlOther;

    /**
     * Created in setupRecycler during onCreate, so it exists before onResume starts the presenter
     * and any showCost call replaces its items.
     */
    private PriceDetailAdapter adapter;

    private String orderUuid;
    private PassengerVO passenger;
    /**
     * Whole-number fees parsed from the three inputs. They are held as double so they add straight
     * into the total, and each resets to 0 when its input is cleared.
     */
    private double highspeedFee, parkingFee, otherFee;
    /**
     * Total fare from the last showCost. It stays 0 until then, so fee edits made before that show
     * only the sum of the fees.
     */
    private double baseFare;

    /**
     * The passenger extra is skipped when null. onCreate then reads back null, and showPassenger
     * leaves the avatar and info line untouched.
     */
    public static void start(Context context, String orderUuid, PassengerVO passenger) {
        Intent intent = new Intent(context, PriceCheckActivity.class);
        intent.putExtra("ORDER_UUID", orderUuid);
        if (passenger != null) {
            intent.putExtra("PARAMS", passenger);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_check);
        // Views have to be bound here, before any line below touches mHeadView, mSlideView or the
        // fee inputs.
        ButterKnife.bind(this);
        mHeadView.setLeftVisibility(false);
        // Injection has to run before presenter.setOrderUuid below, or presenter is still null.
        DaggerPriceCheckComponent.builder()
                .appComponent(getDaggerComponent())
                .priceCheckModule(new PriceCheckModule(this))
                .build()
                .inject(this);

        orderUuid = getIntent().getStringExtra("ORDER_UUID");
        presenter.setOrderUuid(orderUuid);

        setupRecycler();
        // The slide gesture is the only path in this class to requestPriceCheck.
        mSlideView.setOnSlideListener(this::requestPriceCheck);
        passenger = (PassengerVO) getIntent().getSerializableExtra("PARAMS");
        showPassenger(passenger);
        setupInputWatchers();
    }

    private void setupRecycler() {
        adapter = new PriceDetailAdapter(this, R.layout.item_order_cost);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Each of the three watchers parses its own input into its fee field and then rewrites the
     * total from all four values, so the figure stays right whichever input changes. Example:
     * baseFare 30.0, highway "12", parking "5" and other empty give 30 + 12 + 5 + 0 = 47, shown as
     * "47.0元".
     */
    private void setupInputWatchers() {
        mEtHighspeed.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming turns a blank entry into an empty string, so it takes the zero branch
                // and never reaches parseInt.
                String text = s.toString().trim();
                if (text.length() > 0) {
                    highspeedFee = Integer.parseInt(text);
                } else {
                    highspeedFee = 0;
                }
                double price = baseFare + highspeedFee + parkingFee + otherFee;
                // "%.01f" prints one decimal place, and Locale.CHINA keeps a point as the decimal
                // separator whatever the device locale is.
                mTvPrice.setText(String.format(Locale.CHINA, "%.01f", price) + "元");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEtParking.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString().trim();
                if (text.length() > 0) {
                    parkingFee = Integer.parseInt(text);
                } else {
                    parkingFee = 0;
                }
                double price = baseFare + highspeedFee + parkingFee + otherFee;
                mTvPrice.setText(String.format(Locale.CHINA, "%.01f", price) + "元");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEtOther.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString().trim();
                if (text.length() > 0) {
                    otherFee = Integer.parseInt(text);
                } else {
                    otherFee = 0;
                }
                double price = baseFare + highspeedFee + parkingFee + otherFee;
                mTvPrice.setText(String.format(Locale.CHINA, "%.01f", price) + "元");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // setFilters replaces any filters the layout gave these inputs, so PointFilter is the only
        // filter on each one.
        mEtHighspeed.setFilters(new InputFilter[]{new PointFilter()});
        mEtParking.setFilters(new InputFilter[]{new PointFilter()});
        mEtOther.setFilters(new InputFilter[]{new PointFilter()});
    }

    /**
     * Unregistering here pairs with the register call in onResume. Order events therefore reach
     * onOrderEvent only while the screen is in the foreground, and presenter work stops on each
     * pause. Without this call, EventBus would throw on the next register call for the same
     * subscriber.
     */
    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        presenter.unsubscribe();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        presenter.start();
    }

    @Override
    public void showPassenger(PassengerVO passengerVO) {
        if (passengerVO == null) {
            return;
        }
        if (!TextUtils.isEmpty(passengerVO.face)) {
            Glide.with(this)
                    .load(passengerVO.face)
                    .into(mIvAvatar);
        }
        String phone = passengerVO.getPassengerPhoneEnd();
        mTvInfo.setText(TextUtils.isEmpty(phone) ? "" : "尾号" + phone);
    }

    @Override
    public void showCost(OrderCostEntity costVO) {
        baseFare = costVO.totalFare;
        double price = baseFare + highspeedFee + parkingFee + otherFee;
        mTvPrice.setText(String.format(Locale.CHINA, "%.01f", price) + "元");
        adapter.replaceAll(costVO.costItems);
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void resetSlider() {
        mSlideView.reset();
    }

    // Zero fees are sent as null
    private void requestPriceCheck() {
        // The int casts are exact because the fee fields are only ever set from parseInt or to 0.
        // Example: highway 12, parking 0 and other 3 send 12, null, 3.
        presenter.calculateCost(
                highspeedFee == 0 ? null : (int) highspeedFee,
                parkingFee == 0 ? null : (int) parkingFee,
                otherFee == 0 ? null : (int) otherFee);
    }

    /**
     * Marks exactly one of the three fee rows as selected and clears the other two, so the
     * highlight follows the fee the driver last tapped.
     */
    private void selectFeeItem(boolean selectH, boolean selectP, boolean selectO) {
        mRlHighspeed.setSelected(selectH);
        mRlParking.setSelected(selectP);
        mRlOther.setSelected(selectO);
    }

    @OnClick({R.id.iv_phone, R.id.tv_rule, R.id.tv_error, R.id.rl_highspeed, R.id.et_highspeed, R.id.rl_parking, R.id.rl_other})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_phone:
                // With no passenger, the call is made with an empty number.
                PhoneUtils.call(LitePalApplication.getContext(), passenger == null ? "" : TypeUtils.getValue(passenger.mobile));
                break;
            case R.id.tv_rule:
                // The order id is appended to the rule path with "&". When the presenter has no
                // rule path, a toast is shown instead and no page opens.
                String target = AppConfig.host + presenter.getRulePath() + "&orderUuid=" + orderUuid;
                if (TextUtils.isEmpty(presenter.getRulePath())) {
                    showToast("未获取到计价规则");
                    return;
                }
                WebActivity.start(this, target, "计价规则");
                break;
            case R.id.tv_error:
                // Confirm dismisses the dialog and then dials the number in
                // R.string.contact_phone, while cancel only dismisses it. Both listeners
                // null-check the dialog they are handed.
                TwoSelectorDialog dialog = new TwoSelectorDialog(this,
                        "若您或乘客对费用有异议,可协商后联系客服进行修改。",
                        null, "取消", "联系客服");
                dialog.setConfirmClickListener(new ExSweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(ExSweetAlertDialog sweetAlertDialog) {
                        if (sweetAlertDialog != null) {
                            sweetAlertDialog.dismiss();
                        }
                        PhoneUtils.callPhoneRes(LitePalApplication.getContext(), R.string.contact_phone);
                    }
                }).setCancelClickListener(new ExSweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(ExSweetAlertDialog sweetAlertDialog) {
                        if (sweetAlertDialog != null) {
                            sweetAlertDialog.dismiss();
                        }
                    }
                }).show();
                break;
            // Tapping a row and touching its input lead to the same selection, so the row and the
            // input stay in step.
            case R.id.rl_highspeed:
                selectFeeItem(true, false, false);
                break;
            case R.id.rl_parking:
                selectFeeItem(false, true, false);
                break;
            case R.id.rl_other:
                selectFeeItem(false, false, true);
                break;
            default:
                break;
        }
    }

    @OnTouch({R.id.et_highspeed, R.id.et_parking, R.id.et_other})
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.et_highspeed:
                    selectFeeItem(true, false, false);
                    break;
                case R.id.et_parking:
                    selectFeeItem(false, true, false);
                    break;
                case R.id.et_other:
                    selectFeeItem(false, false, true);
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    @Override
    public void onOrderConfirmed() {
        EventBus.getDefault().post(new SocketEvent(106, BizStatus.EMPTY_DRIVING));
        finish();
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        if (event.type == 3007) {
            presenter.refreshOrder();
        }
    }

}
