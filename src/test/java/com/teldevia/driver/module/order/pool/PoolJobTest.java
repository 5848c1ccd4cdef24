package com.teldevia.driver.module.order.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.module.order.detail.OrderDetailActivity;
import com.teldevia.driver.module.order.list.DriverOrders;
import com.teldevia.driver.module.order.popup.OrderPopupActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PoolJobTest {
    @Rule
    public AppDriver app = new AppDriver();

    /** A passenger's appointment order for tomorrow, near the device; it goes to the pool. */
    public static String appointment(AppDriver app) {
        Map<String, String> p = new HashMap<>();
        p.put("type", "2");
        p.put("deparTime", String.valueOf(System.currentTimeMillis() + 24 * 3600_000L));
        p.put("originLat", "30.2741");
        p.put("originLng", "120.1551");
        p.put("originAddress", "武林广场");
        p.put("destLat", "30.2450");
        p.put("destLng", "120.2100");
        p.put("destAddress", "杭州东站");
        return app.server.createOrder(p).getString("uuid");
    }

    private OrderPopupActivity pickFromPool(String uuid) {
        DriverOrders.login();
        PoolActivity pool = app.launch(PoolActivity.class, new Intent());
        app.until("pool row", () -> AppDriver.screenTexts().contains("杭州东站"));
        System.out.println("POOL:\n" + AppDriver.screenTexts());
        RecyclerView list = pool.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        OrderPopupActivity popup = app.next(OrderPopupActivity.class);
        app.until("grab window", () -> AppDriver.screenTexts().contains("抢单\n"));
        System.out.println("POPUP:\n" + AppDriver.screenTexts());
        return popup;
    }

    @Test
    public void picksAnOrderFromThePoolAndGrabsIt() {
        String uuid = appointment(app);
        OrderPopupActivity popup = pickFromPool(uuid);
        popup.findViewById(R.id.tv_grab).performClick();
        app.next(OrderDetailActivity.class);
        assertTrue(popup.isFinishing());
        assertEquals(200, DriverOrders.info(app, uuid).getIntValue("subStatus"));
    }

    @Test
    public void anOrderTakenMeanwhileShowsTheRefusal() {
        String uuid = appointment(app);
        OrderPopupActivity popup = pickFromPool(uuid);
        app.server.state().grab(app.server.state().driverByMobile("13800000002"), uuid);
        popup.findViewById(R.id.tv_grab).performClick();
        app.until("refusal", () -> AppDriver.screenTexts().contains("订单已被其他司机抢走"));
        assertTrue(AppDriver.screenTexts().contains("订单失效"));
        app.until("popup closed", popup::isFinishing);
    }
}
