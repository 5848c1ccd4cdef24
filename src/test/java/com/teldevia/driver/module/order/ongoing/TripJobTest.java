/*
 * Drives one realtime order through a whole trip on the ongoing-trip screen. The driver goes on
 * duty, the test server creates the order, and the driver grabs it and starts the trip. Each slide
 * of the slide view then moves the order on. After every slide the test waits for the screen's new
 * label, then checks the order's subStatus at the server, which goes 210, 220, 300 and finally
 * 400.
 */
package com.teldevia.driver.module.order.ongoing;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.module.main.MainActivity;
import com.teldevia.driver.module.order.list.DriverOrders;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TripJobTest {
    @Rule
    public AppDriver app = new AppDriver();

    /**
     * The fare label is read through app.until in both fare checks, so each check retries until
     * the text matches instead of failing on the first read.
     */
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
        // Right after boarding the fare reads exactly "0.0元". The next wait only passes once that
        // text has changed, which shows the live fare is being updated.
        app.until("wait fare", () -> price(trip).equals("0.0元"));
        DriverOrders.slide(trip.findViewById(R.id.slide_view));
        app.until("in trip", () -> AppDriver.screenTexts().contains("到达目的地"));
        assertEquals(300, DriverOrders.info(app, uuid).getIntValue("subStatus"));
        app.until("live fare", () -> !price(trip).equals("0.0元"));
        System.out.println("TRIP:\n" + DriverOrders.texts(trip));
        // The car drives east; the service's fixes feed the trace.
        for (int step = 1; step <= 4; step++) {
            // Each step moves the device 0.005 degrees of longitude east at a fixed latitude, so
            // step 1 is 120.1601 and step 4 is 120.1751. The 2.5 s idle gives the location service
            // time to deliver each fix.
            AMapLocationClient.setDevicePosition(30.2741, 120.1551 + step * 0.005);
            app.idle(2500);
        }
        app.idle(5000);
        // The printed screen texts before and after the move are for inspection only; no assertion
        // reads them.
        System.out.println("TRIP MOVED:\n" + DriverOrders.texts(trip));
        DriverOrders.slide(trip.findViewById(R.id.slide_view));
        app.next(MainActivity.class);
        // The last slide ends the trip and returns to the main screen, and the latest toast must
        // be "行程已结束".
        assertEquals("行程已结束", ShadowToast.getTextOfLatestToast());
        System.out.println("ARRIVED: " + DriverOrders.info(app, uuid));
        assertEquals(400, DriverOrders.info(app, uuid).getIntValue("subStatus"));
    }
}
