package com.teldevia.driver.module.order.ongoing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.module.main.MainActivity;
import com.teldevia.driver.module.order.list.DriverOrders;
import com.teldevia.driver.socket.SocketService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TripJobTest {
    @Rule
    public AppDriver app = new AppDriver();

    /** Opens the trip screen the way Navigate.openOrderOngoing does, for an order at 210. */
    public static OrderOngoingActivity openTrip(AppDriver app, String uuid) {
        OrderOngoingActivity trip = app.launch(OrderOngoingActivity.class, new Intent().putExtra("ORDER_UUID", uuid));
        app.until("to the pickup", () -> AppDriver.screenTexts().contains("到达上车地点"));
        return trip;
    }

    /** Runs the background service the trip screen asked Android to start, until it has a fix. */
    public static ServiceController<SocketService> runSocketService(AppDriver app) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<SocketService> service = Robolectric.buildService(SocketService.class, intent).create().startCommand(0, 1);
        app.until("a position fix", () -> Application.getAppComponent().userRepository().getLatLng() != null);
        return service;
    }

    private String price(OrderOngoingActivity trip) {
        return ((TextView) trip.findViewById(R.id.tv_price)).getText().toString();
    }

    @Test
    public void movesTheOrderFromPickupToDestination() {
        DriverOrders.onDuty(app);
        String uuid = app.server.createOrder(DriverOrders.trip("1")).getString("uuid");
        OrderOngoingActivity trip = DriverOrders.startTrip(app, DriverOrders.grab(app, DriverOrders.popup(app)));
        assertEquals(210, DriverOrders.info(app, uuid).getIntValue("subStatus"));
        DriverOrders.slide(trip.findViewById(R.id.slide_view));
        app.until("waiting", () -> AppDriver.screenTexts().contains("乘客已上车"));
        assertEquals(220, DriverOrders.info(app, uuid).getIntValue("subStatus"));
        app.until("wait fare", () -> price(trip).equals("0.0元"));
        DriverOrders.slide(trip.findViewById(R.id.slide_view));
        app.until("in trip", () -> AppDriver.screenTexts().contains("到达目的地"));
        assertEquals(300, DriverOrders.info(app, uuid).getIntValue("subStatus"));
        app.until("live fare", () -> !price(trip).equals("0.0元"));
        System.out.println("TRIP:\n" + DriverOrders.texts(trip));
        // The car drives east; the service's fixes feed the trace.
        for (int step = 1; step <= 4; step++) {
            AMapLocationClient.setDevicePosition(30.2741, 120.1551 + step * 0.005);
            app.idle(2500);
        }
        app.idle(5000);
        System.out.println("TRIP MOVED:\n" + DriverOrders.texts(trip));
        DriverOrders.slide(trip.findViewById(R.id.slide_view));
        app.next(MainActivity.class);
        assertEquals("行程已结束", ShadowToast.getTextOfLatestToast());
        System.out.println("ARRIVED: " + DriverOrders.info(app, uuid));
        assertEquals(400, DriverOrders.info(app, uuid).getIntValue("subStatus"));
    }
}
