package com.teldevia.driver.module.amap;

import static org.junit.Assert.assertEquals;

import com.amap.api.location.AMapLocationClient;
import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.module.amap.navi.SingleRouteCalculateActivity;
import com.teldevia.driver.module.login.LoginSteps;
import com.teldevia.driver.module.order.list.DriverOrders;
import com.teldevia.driver.module.order.ongoing.OrderOngoingActivity;
import com.teldevia.driver.module.order.ongoing.TripJobTest;
import com.teldevia.driver.module.order.popup.PopupJobTest;
import com.teldevia.driver.socket.SocketService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NavigationJobTest {
    @Rule
    public AppDriver app = new AppDriver();

    @Test
    public void navigatesToThePickupWithSpokenGuidance() {
        LoginSteps.logInQuietly(DriverOrders.MOBILE, "123456");
        OrderOngoingActivity trip = TripJobTest.openTrip(app, DriverOrders.order(app, 210));
        trip.findViewById(R.id.tv_navigate).performClick();
        assertEquals("未获取到您当前的坐标", ShadowToast.getTextOfLatestToast());
        AMapLocationClient.setDevicePosition(30.2600, 120.1400);
        ServiceController<SocketService> service = TripJobTest.runSocketService(app);
        trip.findViewById(R.id.tv_navigate).performClick();
        app.next(SingleRouteCalculateActivity.class);
        app.until("guidance", () -> PopupJobTest.spoken().contains("开始导航，全程2.1公里，大约需要3分钟"));
        System.out.println("NAVI:\n" + AppDriver.screenTexts() + "\nSPOKEN: " + PopupJobTest.spoken());
        service.destroy();
        AMapLocationClient.setDevicePosition(30.2741, 120.1551);
    }
}
