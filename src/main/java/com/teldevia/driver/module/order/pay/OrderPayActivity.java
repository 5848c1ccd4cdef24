/*
 * Shows the fare for one order and lets the driver pay it by WeChat, Alipay or balance. start()
 * packs the order id and price into the Intent. onCreate builds the injection component, registers
 * the presenter and hands it the order id, and the click handler forwards each payment choice to
 * the presenter. The presenter answers through the View methods here: it launches a payment app or
 * reports success or failure. On success, a SocketEvent is posted on the EventBus and the screen
 * closes.
 */
package com.teldevia.driver.module.order.pay;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.driver.R;
import com.teldevia.driver.common.BaseActivity;
import com.teldevia.driver.config.BizStatus;
import com.teldevia.driver.config.DriverType;
import com.teldevia.driver.data.entity.WxpayInfo;
import com.teldevia.driver.module.order.pay.dagger.DaggerOrderPayComponent;
import com.teldevia.driver.module.order.pay.dagger.OrderPayModule;
import com.teldevia.driver.module.pay.AlipayUtils;
import com.teldevia.driver.module.pay.WxPayUtils;
import com.teldevia.driver.socket.SocketEvent;

import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class OrderPayActivity extends BaseActivity implements OrderPayContract.View {
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_hint)
    TextView mHint;
    @BindView(R.id.layout_wechat)
    LinearLayout mLayoutWechat;
    @BindView(R.id.view_weipay)
    View mViewWeipay;

    @Inject
    OrderPayPresenter presenter;
    private String orderUuid;

    /**
     * onCreate reads both extras back under the same keys. A missing price falls back to 0.
     */
    public static void start(Context context, String orderUuid, double price) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("ORDER_UUID", orderUuid);
        intent.putExtra("PRICE", price);
        context.startActivity(intent);
    }

    /**
     * WifiInfo packs the IPv4 address with the first octet in the lowest byte, so the octets are
     * read from low to high: 0x0101A8C0 gives 192.168.1.1. The mask after each shift removes
     * sign-extended bits when an octet is 128 or more. When getIpAddress reports 0, the loopback
     * address is returned instead.
     */
    private String getLocalIpAddress() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int i = wifiInfo.getIpAddress();
        return i == 0
                ? "127.0.0.1"
                : (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    @Override
    public void onPaymentFailed() {
        showToast("支付失败");
    }

    @Override
    public void showPrice(double price) {
        // The format keeps one decimal place, so 23.46 shows as 23.5 followed by the yuan sign.
        mTvPrice.setText(String.format(Locale.CHINA, "%.01f", price) + "元");
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void onPaySuccess() {
        showToast("支付成功");
        EventBus.getDefault().post(new SocketEvent(108, BizStatus.EMPTY_DRIVING, "SJZF", orderUuid));
        finish();
    }

    @Override
    public void launchAlipay(String alipayOrder) {
        AlipayUtils.getInstance(OrderPayActivity.this).pay(alipayOrder);
    }

    @Override
    public void launchWxpay(WxpayInfo wxpayInfo) {
        WxPayUtils.getInstance(OrderPayActivity.this).pay(wxpayInfo);
    }

    @OnClick({R.id.layout_wechat, R.id.layout_alipay, R.id.layout_balance,
            R.id.iv_close, R.id.view_bg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_wechat:
                // Only WeChat needs the device's address, and it is read at the moment of the
                // click.
                presenter.payByWechat(getLocalIpAddress());
                break;
            case R.id.layout_alipay:
                presenter.payByAlipay();
                break;
            case R.id.layout_balance:
                presenter.payByBalance();
                break;
            case R.id.iv_close:
            // The close button and a tap on the background both leave the screen without paying.
            case R.id.view_bg:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind and come before every presenter call. presenter stays null
        // until inject runs, and this activity becomes the presenter's view.
        DaggerOrderPayComponent.builder()
                .appComponent(getDaggerComponent())
                .module(new OrderPayModule(this))
                .build()
                .inject(this);
        presenter.onCreate();
        orderUuid = getIntent().getStringExtra("ORDER_UUID");
        // Set before any click can reach the presenter, because every pay request and the success
        // event use this id.
        presenter.setOrderUuid(orderUuid);
        showPrice(getIntent().getDoubleExtra("PRICE", 0));
        // the hint text depends on the driver type
        if (presenter.getDriverType() == DriverType.SPECIAL
                || presenter.getDriverType() == DriverType.TAXI
                || presenter.getDriverType() == DriverType.EXPRESS) {
            mHint.setText(getResources().getString(R.string.order_pay_notice));
        } else if (presenter.getDriverType() == DriverType.TRUCK
                || presenter.getDriverType() == DriverType.RIDER
                || presenter.getDriverType() == DriverType.MOVE) {
            // A driver type that matches neither group keeps the hint text from the layout.
            mHint.setText(getResources().getString(R.string.order_pay_notice2));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBus registration lasts from onCreate to onDestroy. As a result, payment results
        // posted while a payment app covers this screen are still delivered.
        presenter.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with start() in onResume: the presenter is started each time the screen returns
        // and unsubscribed each time it stops.
        presenter.unsubscribe();
    }

}
