/*
 * Tests cancelling an order from its detail screen once the trip has reached the pickup step. The
 * test first makes the order through DriverOrders and slides the trip once. It then opens the
 * detail by its text, and opens the cancel screen with tvTag3. Before submitting, it waits until
 * both a reason and the waiting rule are shown. After each submit it reads the order back from the
 * backend with DriverOrders.info, so the screen's answers are checked against what the server
 * holds.
 */
package com.teldevia.driver.module.order.cancel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.module.login.LoginSteps;
import com.teldevia.driver.module.order.detail.OrderDetailActivity;
import com.teldevia.driver.module.order.list.DriverOrders;
import com.teldevia.driver.module.order.ongoing.OrderOngoingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderCancelJobTest {
    @Rule
    public AppDriver app = new AppDriver();

    /** At the pickup point the driver opens the order's detail from the trip and cancels it there. */
    @Test
    public void cancelsFromTheDetailWithTheChosenReason() {
        DriverOrders.onDuty(app);
        // The uuid from createOrder is the key for reading the order back from the backend state
        // below.
        String uuid = app.server.createOrder(DriverOrders.trip("1")).getString("uuid");
        OrderOngoingActivity trip = DriverOrders.startTrip(app, DriverOrders.grab(app, DriverOrders.popup(app)));
        DriverOrders.slide(trip.findViewById(R.id.slide_view));
        app.until("waiting", () -> DriverOrders.texts(trip).contains("乘客已上车"));
        LoginSteps.tapText("订单详情");
        OrderDetailActivity detail = app.next(OrderDetailActivity.class);
        app.until("the order in progress", () -> DriverOrders.texts(detail).contains("进行中"));
        DriverOrders.tap(app, detail, R.id.tvTag3);
        OrderCancelActivity cancel = app.next(OrderCancelActivity.class);
        app.until("reasons and rules", () -> DriverOrders.texts(cancel).contains("车辆故障")
                && DriverOrders.texts(cancel).contains("等待0分钟"));

        DriverOrders.tap(app, cancel, R.id.tv_submit);
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        assertTrue(!cancel.isFinishing());
        // subStatus is still the 220 it had after the slide, which shows that the refused submit
        // never reached the server.
        assertEquals(220, DriverOrders.info(app, uuid).getIntValue("subStatus"));

        RecyclerView list = cancel.findViewById(R.id.recycler_view);
        // The second reason in the list; its text is what cancelMsg must hold at the end.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        DriverOrders.tap(app, cancel, R.id.tv_submit);
        // The screen finishes only after the server accepts the cancel, so the test waits on
        // isFinishing before reading the toast and the backend.
        app.until("screen closed", cancel::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // Both fields are read from the backend after the cancel: mainStatus becomes 5 and
        // cancelMsg holds the chosen reason's text.
        assertEquals(5, DriverOrders.info(app, uuid).getIntValue("mainStatus"));
        assertEquals("乘客要求取消", DriverOrders.info(app, uuid).getString("cancelMsg"));
    }
}
