/*
 * Checks the payment screen that opens from an arrived order whose fare is confirmed. open()
 * creates that order at the test server and waits for its detail to show the server's total. It
 * then taps cash, confirms, and checks that the payment screen shows the same total. Each test
 * then picks a channel. Balance payment closes the screen and reaches mainStatus 4. A stopped
 * server, WeChat and Alipay all leave the screen open, and the two app channels keep mainStatus at
 * 3.
 */
package com.teldevia.driver.module.order.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.qx.yue.special.wxapi.WXPayEntryActivity;
import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.module.order.detail.OrderDetailActivity;
import com.teldevia.driver.module.order.list.DriverOrders;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderPayJobTest {
    @Rule
    public AppDriver app = new AppDriver();

    /**
     * Set by open() and read by each test's final status check, so open() must run before the
     * check.
     */
    private String uuid;

    /** An arrived order whose fare is confirmed: its detail's cash button opens the payment. */
    private OrderPayActivity open() {
        uuid = DriverOrders.order(app, 500);
        // Locale.CHINA keeps the decimal separator a '.', and %.01f rounds to one place. A
        // totalFare of 35.46 therefore becomes "35.5元", the form both the detail and the payment
        // screen are compared against.
        String total = String.format(java.util.Locale.CHINA, "%.01f元", DriverOrders.info(app, uuid).getDoubleValue("totalFare"));
        OrderDetailActivity detail = DriverOrders.unpaidDetail(app);
        app.until("the total", () -> DriverOrders.texts(detail).contains(total));
        DriverOrders.tap(app, detail, R.id.tvTag2);
        DriverOrders.confirm(app, "确认已收到乘客支付的现金？");
        // The payment screen is awaited only after the cash confirmation dialog has been accepted.
        OrderPayActivity pay = app.next(OrderPayActivity.class);
        assertEquals(total, ((android.widget.TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        return pay;
    }

    @Test
    public void balancePaysAtTheStandInAndCloses() {
        OrderPayActivity pay = open();
        pay.findViewById(R.id.layout_balance).performClick();
        app.until("screen closed", pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, DriverOrders.info(app, uuid).getIntValue("mainStatus"));
    }

    @Test
    public void aLostConnectionIsTold() {
        OrderPayActivity pay = open();
        // The server stops after the payment screen is already open, so only the balance request
        // fails. The screen stays open while the network-error toast is shown.
        app.server.stop();
        pay.findViewById(R.id.layout_balance).performClick();
        app.until("failure told", () -> "网络错误，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void wechatAnswersUnpaidThroughItsEntryScreen() {
        OrderPayActivity pay = open();
        pay.findViewById(R.id.layout_wechat).performClick();
        // WeChat answers through its own entry screen, which must close by itself before the
        // failure toast is awaited.
        WXPayEntryActivity entry = app.next(WXPayEntryActivity.class);
        app.until("entry screen closed", entry::isFinishing);
        app.until("failure told", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals(3, DriverOrders.info(app, uuid).getIntValue("mainStatus"));
    }

    @Test
    public void alipayAnswersUnpaid() {
        OrderPayActivity pay = open();
        pay.findViewById(R.id.layout_alipay).performClick();
        app.until("failure told", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals(3, DriverOrders.info(app, uuid).getIntValue("mainStatus"));
    }
}
