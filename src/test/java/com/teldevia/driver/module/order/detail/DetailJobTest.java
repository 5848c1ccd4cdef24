/*
 * Tests the order detail screen in two ways. In the first, a freshly grabbed realtime order starts
 * its trip through the taps in DriverOrders. The test then checks the order's subStatus in the
 * backend and the prompt spoken through LoginSteps. In the second, another driver grabs an
 * appointment order in the backend state, and the detail is launched directly with that order's
 * uuid.
 */
package com.teldevia.driver.module.order.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.module.login.LoginSteps;
import com.teldevia.driver.module.order.list.DriverOrders;
import com.teldevia.driver.module.order.pool.PoolJobTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailJobTest {
    @Rule
    public AppDriver app = new AppDriver();

    @Test
    public void startsTheTripFromTheDetail() {
        DriverOrders.onDuty(app);
        String uuid = app.server.createOrder(DriverOrders.trip("1")).getString("uuid");
        OrderDetailActivity detail = DriverOrders.grab(app, DriverOrders.popup(app));
        // Prints the detail's texts to standard output only; nothing is asserted on them.
        System.out.println("DETAIL:\n" + DriverOrders.texts(detail));
        assertTrue(detail.findViewById(R.id.tv_begin).isShown());
        DriverOrders.startTrip(app, detail);
        assertTrue(detail.isFinishing());
        // After the start confirmation the backend holds the order at subStatus 210.
        assertEquals(210, DriverOrders.info(app, uuid).getIntValue("subStatus"));
        assertTrue(LoginSteps.spoken().toString(), LoginSteps.spoken().contains("前往武林广场去接尾号0001的乘客"));
    }

    @Test
    public void anotherDriversOrderIsRefusedAndCloses() {
        LoginSteps.logInQuietly(DriverOrders.MOBILE, "123456");
        String uuid = PoolJobTest.appointment(app);
        // The second driver grabs the order in the backend before the screen opens, so the
        // detail's first load already meets an order that is not this driver's.
        app.server.state().grab(app.server.state().driverByMobile("13800000002"), uuid);
        // The detail takes the order from its ORDER_UUID extra; no login screen was shown.
        OrderDetailActivity detail = app.launch(OrderDetailActivity.class, new Intent().putExtra("ORDER_UUID", uuid));
        DriverOrders.confirm(app, "订单已被其他司机抢走");
        // Confirming the dialog closes the detail.
        assertTrue(detail.isFinishing());
    }
}
