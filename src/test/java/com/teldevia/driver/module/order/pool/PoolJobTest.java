/*
 * Covers grabbing an appointment order from the order pool. appointment() creates an order that
 * departs a day ahead, and the tests expect to find it in the pool. pickFromPool() goes on duty,
 * refreshes the main list until the pool count reads one, opens the pool, and taps its first row
 * to reach the order popup. One test grabs the order and expects subStatus 200. The other lets a
 * second driver take it at the server first and expects the refusal.
 */
package com.teldevia.driver.module.order.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.module.main.MainActivity;
import com.teldevia.driver.module.order.detail.OrderDetailActivity;
import com.teldevia.driver.module.order.list.DriverOrders;
import com.teldevia.driver.module.order.popup.OrderPopupActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PoolJobTest {
    @Rule
    public AppDriver app = new AppDriver();

    /** A passenger's appointment order for tomorrow, near the device; it goes to the pool. */
    public static String appointment(AppDriver app) {
        // Public so that the popup tests can reuse it. 24 * 3600_000L is 86,400,000 ms, so
        // deparTime lies exactly one day after the current clock.
        Map<String, String> p = DriverOrders.trip("2");
        p.put("deparTime", String.valueOf(System.currentTimeMillis() + 24 * 3600_000L));
        return app.server.createOrder(p).getString("uuid");
    }

    /** From the main screen's pool count to the pool, and from its row to the loaded popup. */
    private OrderPopupActivity pickFromPool() {
        MainActivity main = DriverOrders.onDuty(app);
        ((XRecyclerView) main.findViewById(R.id.x_recycler_view)).onRefresh();
        app.until("pool count", () -> AppDriver.screenTexts().contains("可抢订单（1）"));
        DriverOrders.tap(app, main, R.id.tv_order_pool);
        PoolActivity pool = app.next(PoolActivity.class);
        app.until("pool row", () -> DriverOrders.texts(pool).contains("杭州东站"));
        System.out.println("POOL:\n" + DriverOrders.texts(pool));
        RecyclerView list = pool.findViewById(R.id.recycler_view);
        // The wait above has already seen the row's text, so adapter position 0 has a laid-out
        // view holder to click.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        OrderPopupActivity popup = DriverOrders.popup(app);
        System.out.println("POPUP:\n" + DriverOrders.texts(popup));
        return popup;
    }

    @Test
    public void picksAnOrderFromThePoolAndGrabsIt() {
        String uuid = appointment(app);
        OrderPopupActivity popup = pickFromPool();
        DriverOrders.tap(app, popup, R.id.tv_grab);
        app.next(OrderDetailActivity.class);
        assertTrue(popup.isFinishing());
        assertEquals(200, DriverOrders.info(app, uuid).getIntValue("subStatus"));
    }

    @Test
    public void anOrderTakenMeanwhileShowsTheRefusal() {
        String uuid = appointment(app);
        OrderPopupActivity popup = pickFromPool();
        // Another driver, looked up by mobile, takes the order at the server while the popup is
        // still open. The driver's tap therefore arrives after the order is gone.
        app.server.state().grab(app.server.state().driverByMobile("13800000002"), uuid);
        DriverOrders.tap(app, popup, R.id.tv_grab);
        app.until("refusal", () -> AppDriver.screenTexts().contains("订单已被其他司机抢走"));
        assertTrue(AppDriver.screenTexts().contains("订单失效"));
        app.until("popup closed", popup::isFinishing);
    }
}
