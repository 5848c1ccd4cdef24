package com.teldevia.driver.module.order.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.module.order.list.DriverOrders;
import com.teldevia.driver.module.order.ongoing.OrderOngoingActivity;
import com.teldevia.driver.module.order.pay.OrderPayActivity;
import com.teldevia.driver.module.order.pool.PoolJobTest;
import com.teldevia.driver.module.order.popup.PopupJobTest;
import com.teldevia.driver.module.order.price.PriceCheckActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailJobTest {
    @Rule
    public AppDriver app = new AppDriver();

    private OrderDetailActivity open(String uuid, String status) {
        OrderDetailActivity detail = app.launch(OrderDetailActivity.class, new Intent().putExtra("ORDER_UUID", uuid));
        app.until(status, () -> AppDriver.screenTexts().contains(status));
        System.out.println(status + ":\n" + AppDriver.screenTexts());
        return detail;
    }

    private void confirm(String question) {
        app.until(question, () -> AppDriver.screenTexts().contains(question));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    /** Waits for the app to ask for an activity of the class, without starting it. */
    private void started(Class<?> cls) {
        app.until(cls.getSimpleName(), () -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return intent != null && intent.getComponent().getClassName().equals(cls.getName());
        });
    }

    @Test
    public void startsTheTripFromTheDetail() {
        DriverOrders.login();
        String uuid = DriverOrders.order(app, 200);
        OrderDetailActivity detail = open(uuid, "未开始");
        assertTrue(detail.findViewById(R.id.tv_begin).isShown());
        detail.findViewById(R.id.tv_begin).performClick();
        confirm("现在出发去接乘客吗？");
        app.next(OrderOngoingActivity.class);
        assertTrue(detail.isFinishing());
        assertEquals(210, DriverOrders.info(app, uuid).getIntValue("subStatus"));
        assertTrue(PopupJobTest.spoken().toString(), PopupJobTest.spoken().contains("前往武林广场去接尾号0001的乘客"));
    }

    @Test
    public void eachStatusGetsItsActions() {
        DriverOrders.login();
        String uuid = DriverOrders.order(app, 400);
        OrderDetailActivity arrived = open(uuid, "未支付");
        started(PriceCheckActivity.class);
        assertTrue(!arrived.findViewById(R.id.tv_continue).isShown() && arrived.findViewById(R.id.tvTag4).isShown());
        arrived.findViewById(R.id.tvTag1).performClick();
        app.until("reminded", () -> arrived.getString(R.string.order_rush).equals(ShadowToast.getTextOfLatestToast()));
        arrived.findViewById(R.id.tvTag2).performClick();
        confirm("确认已收到乘客支付的现金？");
        started(OrderPayActivity.class);

        String cancelled = DriverOrders.order(app, 210);
        app.server.cancelOrder(cancelled, "行程有变");
        OrderDetailActivity closed = open(cancelled, "已取消");
        assertTrue(!closed.findViewById(R.id.tv_continue).isShown() && !closed.findViewById(R.id.tv_begin).isShown());
        assertTrue(!closed.findViewById(R.id.tvTag3).isShown());

        OrderDetailActivity waiting = open(DriverOrders.order(app, 220), "进行中");
        assertTrue(waiting.findViewById(R.id.tv_continue).isShown());
        assertTrue(waiting.findViewById(R.id.tvTag3).isShown() && !waiting.findViewById(R.id.tvTag4).isShown());
    }

    @Test
    public void anotherDriversOrderIsRefusedAndCloses() {
        DriverOrders.login();
        String uuid = PoolJobTest.appointment(app);
        app.server.state().grab(app.server.state().driverByMobile("13800000002"), uuid);
        OrderDetailActivity detail = app.launch(OrderDetailActivity.class, new Intent().putExtra("ORDER_UUID", uuid));
        confirm("订单已被其他司机抢走");
        assertTrue(detail.isFinishing());
    }
}
