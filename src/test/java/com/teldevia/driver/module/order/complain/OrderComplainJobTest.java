/*
 * Tests complaining about an order and coming back to the complaint. The order is built in the
 * backend at subStatus 500, and the detail is reached by logging in through
 * DriverOrders.unpaidDetail. open() serves both visits. On the first it waits for the tags to
 * choose from, and on the second for the complaint already made. Between the visits the test
 * finishes the complaint screen and resumes the detail by hand, since nothing else in the test
 * does so.
 */
package com.teldevia.driver.module.order.complain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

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
public class OrderComplainJobTest {
    @Rule
    public AppDriver app = new AppDriver();

    /** The detail's complain button opens the complaint screen, returned with its tags loaded. */
    private OrderComplainActivity open(OrderDetailActivity detail) {
        DriverOrders.tap(app, detail, R.id.tvTag3);
        OrderComplainActivity activity = app.next(OrderComplainActivity.class);
        // Either text ends the wait: a tag on a first visit, or the complaint heading once a
        // complaint exists.
        app.until("tags", () -> AppDriver.screenTexts().contains("乘客携带违禁物品") || AppDriver.screenTexts().contains("您的投诉"));
        return activity;
    }

    @Test
    public void complainsOnceThenShowsTheComplaint() {
        String uuid = DriverOrders.order(app, 500);
        OrderDetailActivity detail = DriverOrders.unpaidDetail(app);
        OrderComplainActivity activity = open(detail);
        activity.findViewById(R.id.tv_submit).performClick();
        // A fixed 300 ms idle lets the click and its toast run before the toast is read.
        app.idle(300);
        assertEquals("请选择投诉原因", ShadowToast.getTextOfLatestToast());

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The third tag's layout view is the clickable part; its text is the contents stored in
        // the backend below.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.layout).performClick();
        activity.findViewById(R.id.tv_submit).performClick();
        app.until("dealing", () -> AppDriver.screenTexts().contains("客服正在处理您的投诉，请耐心等待"));
        // The complaint is read straight from the backend state for this driver and order, not
        // from the screen.
        assertEquals("乘客态度恶劣", app.server.state().complaintState(
                app.server.state().driverByMobile(DriverOrders.MOBILE), uuid).getString("contents"));

        // Opened again, the order shows the complaint already made and no submit button.
        activity.finish();
        // backTo pauses and resumes the detail as Android would when the screen above it closes,
        // so the detail takes the next tap in its resumed state.
        DriverOrders.backTo(detail);
        OrderComplainActivity again = open(detail);
        StringBuilder texts = new StringBuilder();
        app.until("the complaint made", () -> {
            // The buffer is cleared on each poll so only the latest screen read remains; it is
            // then kept for the asserts below.
            texts.setLength(0);
            AppDriver.texts(again.getWindow().getDecorView(), texts);
            return texts.toString().contains("处理中");
        });
        // The heading and the chosen reason must be adjacent lines, and no other tag such as 乘客迟到
        // may still be listed.
        assertTrue(texts.toString(), texts.toString().contains("您的投诉\n乘客态度恶劣\n"));
        assertFalse(texts.toString().contains("乘客迟到"));
        assertFalse(again.findViewById(R.id.tv_submit).isShown());
    }
}
