/*
 * Lets the driver close a trip in one of two ways: by entering a fare, or by confirming that cash
 * was received. Both actions are handed to the injected presenter. The order id and an optional
 * passenger arrive as intent extras through start. onCreate binds the views, injects the
 * presenter, gives it the order id and shows the passenger. Clicks go through onClick to the
 * presenter, which calls back onPriceUpdated or onReceiveCashSuccess. Both callbacks post a
 * SocketEvent with EMPTY_DRIVING on EventBus and then finish the screen.
 */
package com.teldevia.driver.module.order.price;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.cynemex.utils.PhoneUtils;
import com.cynemex.utils.TypeUtils;
import com.cynemex.view.HeadView;
import com.cynemex.view.dialog.ExSweetAlertDialog;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BaseActivity;
import com.teldevia.driver.config.BizStatus;
import com.teldevia.driver.event.OrderEvent;
import com.teldevia.driver.module.order.price.dagger.DaggerPriceInputComponent;
import com.teldevia.driver.module.order.price.dagger.PriceInputModule;
import com.teldevia.driver.module.vo.PassengerVO;
import com.teldevia.driver.socket.SocketEvent;
import com.teldevia.driver.util.PointFilter;
import com.teldevia.driver.widget.ImageViewPlus;
import com.teldevia.driver.widget.dialog.TwoSelectorDialog;

import java.io.Serializable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePalApplication;

public class PriceInputActivity extends BaseActivity implements PriceInputContract.View {

    @BindView(R.id.head_view) HeadView mHeadView;
    @BindView(R.id.iv_avatar) ImageView mIvAvatar;
    @BindView(R.id.tv_info) TextView mTvInfo;
    @BindView(R.id.iv_phone) ImageViewPlus mIvPhone;
    @BindView(R.id.et_price) EditText mEtPrice;
    @BindView(R.id.tv_check) TextView mTvCheck;
    @BindView(R.id.tv_received_cash) TextView mTvReceivedCash;
    @Inject PriceInputPresenter presenter;

    PassengerVO passenger;

    /**
     * The passenger extra is added only when it is non-null, so onCreate may find no PARAMS and
     * leave passenger null.
     */
    public static void start(Context context, String orderUuid, PassengerVO passenger) {
        Intent intent = new Intent(context, PriceInputActivity.class);
        intent.putExtra("ORDER_UUID", orderUuid);
        if (passenger != null) {
            intent.putExtra("PARAMS", passenger);
        }
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_input);
        ButterKnife.bind(this);

        // Injection has to follow ButterKnife.bind and come before any use of presenter.
        // PriceInputModule receives this activity, and that is how the presenter gets its view.
        DaggerPriceInputComponent.builder()
                .appComponent(getDaggerComponent())
                .priceInputModule(new PriceInputModule(this))
                .build()
                .inject(this);

        mHeadView.setLeftVisibility(false);
        mEtPrice.setFilters(new InputFilter[]{new PointFilter(1, 10000)});

        // This must run before any submit or cash request, because the presenter sends orderUuid
        // with both.
        presenter.setOrderUuid(getIntent().getStringExtra("ORDER_UUID"));

        Serializable data = getIntent().getSerializableExtra("PARAMS");
        if (data != null) {
            this.passenger = (PassengerVO) data;
        }

        // With no extra, passenger stays null and showPassengerInfo returns at once, so the avatar
        // and info text keep whatever the layout gave them.
        showPassengerInfo(passenger);
    }

    @Override
    public void showPassengerInfo(PassengerVO passengerVO) {
        if (passengerVO == null) {
            return;
        }

        if (!TextUtils.isEmpty(passengerVO.face)) {
            Glide.with(this).load(passengerVO.face).into(mIvAvatar);
        }

        String phoneEnd = passengerVO.getPassengerPhoneEnd();
        // An empty or null phone ending gives empty text, never the fixed prefix on its own.
        mTvInfo.setText(TextUtils.isEmpty(phoneEnd) ? "" : "尾号" + phoneEnd);
    }

    /**
     * The body is empty, so a back press does nothing. The screen closes only through finish in
     * the two success callbacks.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Exactly one of the two actions is enabled at a time. Typing "25" enables the check button
     * and disables cash; clearing the field reverses that. The length here counts spaces, but
     * onClick trims, so "  " enables check yet submits an empty price.
     */
    @OnTextChanged(R.id.et_price)
    public void onText(CharSequence s) {
        mTvCheck.setEnabled(s.length() > 0);
        mTvReceivedCash.setEnabled(!(s.length() > 0));
    }

    @Override
    public void onPriceUpdated(String orderUuid, double fare) {
        // The status event is posted first, then the OrderEvent carrying the order id and fare,
        // and only then does the screen finish.
        EventBus.getDefault().post(new SocketEvent(106, BizStatus.EMPTY_DRIVING));
        EventBus.getDefault().post(new OrderEvent(1, orderUuid, fare));
        finish();
    }

    @Override
    public void onReceiveCashSuccess() {
        EventBus.getDefault().post(new SocketEvent(106, BizStatus.EMPTY_DRIVING));
        finish();
    }

    @Override public boolean isActive() {
        return false;
    }

    @OnClick({R.id.iv_phone, R.id.tv_check, R.id.tv_received_cash})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_check:
                // The trimmed text is passed on as it is; the presenter does the empty and numeric
                // checks.
                String price = mEtPrice.getEditableText().toString().trim();
                presenter.submitPrice(price);
                break;

            case R.id.iv_phone:
                // With no passenger, an empty number is passed to call.
                PhoneUtils.call(LitePalApplication.getContext(), passenger == null ? "" : TypeUtils.getValue(passenger.mobile));
                break;

            case R.id.tv_received_cash:
                // The presenter is called only after confirmation in this dialog; cancelling just
                // dismisses it.
                TwoSelectorDialog dialog = new TwoSelectorDialog(this, null, "确认已收到乘客支付的现金？");
                dialog.setCancelClickListener(Dialog::dismiss).setConfirmClickListener(this::onReceiveCashConfirmed).show();
                break;
        }
    }

    /**
     * The request starts before the dialog is dismissed, and the presenter shows its own progress
     * dialog while the request runs.
     */
    private void onReceiveCashConfirmed(ExSweetAlertDialog dialog) {
        presenter.receiveCash();
        dialog.dismiss();
    }
}
