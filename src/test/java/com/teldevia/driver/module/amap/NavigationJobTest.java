/*
 * Tests navigation from an ongoing trip to its pickup point. The first test goes on duty, takes an
 * order through the popup, grabs it and starts the trip. It then moves the device and waits until
 * the app's UserRepository holds the new fix before tapping navigate, because the route starts
 * from that stored fix. The second test logs in without a screen, so no fix is ever stored, and
 * the navigate tap must be refused.
 */
package com.teldevia.driver.module.amap;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.amap.api.location.AMapLocationClient;
import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.module.amap.navi.SingleRouteCalculateActivity;
import com.teldevia.driver.module.login.LoginSteps;
import com.teldevia.driver.module.order.list.DriverOrders;
import com.teldevia.driver.module.order.ongoing.OrderOngoingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NavigationJobTest {
    @Rule
    public AppDriver app = new AppDriver();

    @Test
    public void navigatesToThePickupWithSpokenGuidance() {
        DriverOrders.onDuty(app);
        app.server.createOrder(DriverOrders.trip("1"));
        OrderOngoingActivity trip = DriverOrders.startTrip(app, DriverOrders.grab(app, DriverOrders.popup(app)));
        // The driver has moved away from the pickup point meanwhile.
        AMapLocationClient.setDevicePosition(30.2600, 120.1400);
        // Tapping before the stored latitude changes would route from the old position.
        app.until("the new fix", () -> Application.getAppComponent().userRepository().getLatLng().latitude == 30.2600);
        DriverOrders.tap(app, trip, R.id.tv_navigate);
        app.next(SingleRouteCalculateActivity.class);
        // The route is judged by its spoken guidance: start navigation, 2.1 km in all, about 3
        // minutes.
        app.until("guidance", () -> LoginSteps.spoken().contains("开始导航，全程2.1公里，大约需要3分钟"));
        // Prints the screen texts and everything spoken, so they can be read in the test output.
        System.out.println("NAVI:\n" + AppDriver.screenTexts() + "\nSPOKEN: " + LoginSteps.spoken());
        AMapLocationClient.setDevicePosition(30.2741, 120.1551);
    }

    @Test
    public void withoutAFixThereIsNoRoute() {
        LoginSteps.logInQuietly(DriverOrders.MOBILE, "123456");
        String uuid = DriverOrders.order(app, 210);
        // Opens the trip screen straight from the order's uuid, without going through the order
        // popup.
        OrderOngoingActivity trip = app.launch(OrderOngoingActivity.class, new Intent().putExtra("ORDER_UUID", uuid));
        app.until("to the pickup", () -> DriverOrders.texts(trip).contains("到达上车地点"));
        DriverOrders.tap(app, trip, R.id.tv_navigate);
        // Asserted at once: with no fix, the app refuses locally with its no-coordinates message.
        assertEquals("未获取到您当前的坐标", ShadowToast.getTextOfLatestToast());
    }
}
