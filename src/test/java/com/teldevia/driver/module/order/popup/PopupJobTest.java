/*
 * Exercises the new-order popup in four cases: a dispatched order, an appointment, a grab cut off
 * from the network, and a realtime grab while a trip is underway. In the first three the driver
 * goes on duty and the test server creates the order, so the popup arrives through the app's own
 * push. The last case instead logs in quietly, gives the driver an order at subStatus 210, and
 * launches the popup directly. Spoken reports are read from LoginSteps.spoken(), and statuses come
 * from the server.
 */
package com.teldevia.driver.module.order.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.module.login.LoginSteps;
import com.teldevia.driver.module.order.detail.OrderDetailActivity;
import com.teldevia.driver.module.order.list.DriverOrders;
import com.teldevia.driver.module.order.pool.PoolJobTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PopupJobTest {
    @Rule
    public AppDriver app = new AppDriver();

    @Test
    public void aDispatchedOrderIsShownSpokenAndAccepted() {
        DriverOrders.onDuty(app);
        Map<String, String> order = DriverOrders.trip("1");
        // The dispatch flag makes the popup show "收到派单" with the ignore button hidden. An origin
        // latitude of 30.2800 yields the "距您656.05米" distance that both the screen and the spoken
        // report must contain.
        order.put("dispatch", "true");
        order.put("originLat", "30.2800");
        String uuid = app.server.createOrder(order).getString("uuid");
        OrderPopupActivity popup = DriverOrders.popup(app);
        app.until("assigned", () -> DriverOrders.texts(popup).contains("收到派单"));
        String screen = DriverOrders.texts(popup);
        System.out.println("DISPATCHED:\n" + screen + "\nSPOKEN: " + LoginSteps.spoken());
        assertTrue(screen.contains("收到派单") && screen.contains("距您656.05米"));
        assertTrue(!popup.findViewById(R.id.tv_ignore).isShown());
        assertTrue(LoginSteps.spoken().contains("实时订单，距您656.05米，从武林广场到杭州东站"));
        DriverOrders.tap(app, popup, R.id.tv_grab);
        app.next(OrderDetailActivity.class);
        assertTrue(popup.isFinishing());
        assertEquals(200, DriverOrders.info(app, uuid).getIntValue("subStatus"));
    }

    @Test
    public void anAppointmentIsSpokenAndIgnored() {
        DriverOrders.onDuty(app);
        String uuid = PoolJobTest.appointment(app);
        OrderPopupActivity popup = DriverOrders.popup(app);
        app.until("the report spoken", () -> LoginSteps.spoken().contains("预约订单，从武林广场到杭州东站"));
        DriverOrders.tap(app, popup, R.id.tv_ignore);
        assertTrue(popup.isFinishing());
        // Ignoring closes the popup at once and leaves the order at subStatus 100.
        assertEquals(100, DriverOrders.info(app, uuid).getIntValue("subStatus"));
    }

    @Test
    public void aGrabLostToTheNetworkLetsThePopupClose() {
        DriverOrders.onDuty(app);
        app.server.createOrder(DriverOrders.trip("1"));
        OrderPopupActivity popup = DriverOrders.popup(app);
        app.server.stop();
        DriverOrders.tap(app, popup, R.id.tv_grab);
        app.until("failure told", () -> "网络错误，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // Closing is not required right after the toast. Five idle seconds pass before the popup's
        // closing is awaited.
        app.idle(5_000);
        app.until("popup closed", popup::isFinishing);
    }

    @Test
    public void aRealtimeGrabDuringATripIsAConflict() {
        LoginSteps.logInQuietly(DriverOrders.MOBILE, "123456");
        DriverOrders.order(app, 210);
        String uuid = app.server.createOrder(DriverOrders.trip("1")).getString("uuid");
        // The popup opens straight from the intent, carrying the new order's uuid and EXTRA_ASSIGN
        // set to false. The grab is therefore tried while the order created on the line above is
        // still at subStatus 210.
        OrderPopupActivity popup = app.launch(OrderPopupActivity.class, new Intent()
                .putExtra(OrderPopupActivity.EXTRA_ORDER_UUID, uuid).putExtra(OrderPopupActivity.EXTRA_ASSIGN, false));
        app.until("the popup's order", () -> DriverOrders.texts(popup).contains("杭州东站"));
        DriverOrders.tap(app, popup, R.id.tv_grab);
        app.until("conflict", () -> AppDriver.screenTexts().contains("您有进行中的订单，不能再抢实时单"));
        assertTrue(AppDriver.screenTexts().contains("订单冲突"));
    }
}
