package com.teldevia.driver.module.order.cancel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.config.IConstants;
import com.teldevia.driver.module.order.list.DriverOrders;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderCancelJobTest {
    @Rule
    public AppDriver app = new AppDriver();

    private OrderCancelActivity open(String uuid) {
        DriverOrders.login();
        OrderCancelActivity activity = app.launch(OrderCancelActivity.class,
                new Intent().putExtra(IConstants.ORDER_UUID, uuid));
        app.until("reasons and rules", () -> AppDriver.screenTexts().contains("车辆故障")
                && AppDriver.screenTexts().contains("等待0分钟"));
        return activity;
    }

    @Test
    public void cancelsWithTheChosenReason() {
        String uuid = DriverOrders.order(app, 220);
        OrderCancelActivity activity = open(uuid);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.tv_submit).performClick();
        app.until("screen closed", activity::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(5, DriverOrders.info(app, uuid).getIntValue("mainStatus"));
        assertEquals("乘客要求取消", DriverOrders.info(app, uuid).getString("cancelMsg"));
    }

    @Test
    public void noReasonIsRefused() {
        String uuid = DriverOrders.order(app, 220);
        OrderCancelActivity activity = open(uuid);
        activity.findViewById(R.id.tv_submit).performClick();
        app.idle(300);
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
        assertEquals(220, DriverOrders.info(app, uuid).getIntValue("subStatus"));
    }
}
