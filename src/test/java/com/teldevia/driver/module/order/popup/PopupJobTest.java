package com.teldevia.driver.module.order.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.amap.api.location.AMapLocationClient;
import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.module.order.detail.OrderDetailActivity;
import com.teldevia.driver.module.order.list.DriverOrders;
import com.teldevia.driver.module.order.ongoing.TripJobTest;
import com.teldevia.driver.module.order.pool.PoolJobTest;
import com.teldevia.driver.socket.SocketService;
import com.teldevia.driver.util.SpeechUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendState;

@RunWith(RobolectricTestRunner.class)
public class PopupJobTest {
    @Rule
    public AppDriver app = new AppDriver();

    /**
     * What the app's speech engine has said so far. No system engine answers under Robolectric, so
     * the engine's start is reported here as the system would, and the texts queued meanwhile are
     * spoken.
     */
    public static List<String> spoken() {
        try {
            Field field = SpeechUtil.class.getDeclaredField("textToSpeech");
            field.setAccessible(true);
            ShadowTextToSpeech engine = shadowOf((TextToSpeech) field.get(null));
            engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
            return engine.getSpokenTextList();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private String realtimeOrder(boolean dispatch) {
        Map<String, String> p = new HashMap<>();
        p.put("dispatch", String.valueOf(dispatch));
        p.put("originLat", "30.2800");
        p.put("originLng", "120.1551");
        p.put("originAddress", "武林广场");
        p.put("destLat", "30.2450");
        p.put("destLng", "120.2100");
        p.put("destAddress", "杭州东站");
        return app.server.createOrder(p).getString("uuid");
    }

    private OrderPopupActivity popup(String uuid, boolean assign, String grabLabel) {
        OrderPopupActivity popup = app.launch(OrderPopupActivity.class, new Intent()
                .putExtra(OrderPopupActivity.EXTRA_ORDER_UUID, uuid).putExtra(OrderPopupActivity.EXTRA_ASSIGN, assign));
        app.until("grab window", () -> AppDriver.screenTexts().contains(grabLabel));
        return popup;
    }

    @Test
    public void aDispatchedOrderIsShownSpokenAndAccepted() {
        DriverOrders.login();
        BackendState s = app.server.state();
        s.goOnDuty(s.driverByMobile(DriverOrders.MOBILE), 120.1551, 30.2741);
        AMapLocationClient.setDevicePosition(30.2741, 120.1551);
        SocketService.startSocketService(RuntimeEnvironment.getApplication());
        ServiceController<SocketService> service = TripJobTest.runSocketService(app);
        String uuid = realtimeOrder(true);
        OrderPopupActivity popup = popup(uuid, true, "收到派单\n");
        String screen = AppDriver.screenTexts();
        System.out.println("DISPATCHED:\n" + screen + "\nSPOKEN: " + spoken());
        assertTrue(screen.contains("距您656.05米") && screen.contains("杭州东站"));
        assertTrue(!popup.findViewById(R.id.tv_ignore).isShown());
        assertTrue(spoken().contains("实时订单，距您656.05米，从武林广场到杭州东站"));
        popup.findViewById(R.id.tv_grab).performClick();
        app.next(OrderDetailActivity.class);
        assertTrue(popup.isFinishing());
        assertEquals(200, DriverOrders.info(app, uuid).getIntValue("subStatus"));
        service.destroy();
    }

    @Test
    public void ignoreClosesThePopup() {
        DriverOrders.login();
        String uuid = PoolJobTest.appointment(app);
        OrderPopupActivity popup = popup(uuid, false, "抢单\n");
        popup.findViewById(R.id.tv_ignore).performClick();
        app.idle(200);
        assertTrue(popup.isFinishing());
        assertEquals(100, DriverOrders.info(app, uuid).getIntValue("subStatus"));
    }

    @Test
    public void aRealtimeGrabDuringATripIsAConflict() {
        DriverOrders.login();
        DriverOrders.order(app, 210);
        OrderPopupActivity popup = popup(realtimeOrder(false), false, "抢单\n");
        popup.findViewById(R.id.tv_grab).performClick();
        app.until("conflict", () -> AppDriver.screenTexts().contains("您有进行中的订单，不能再抢实时单"));
        assertTrue(AppDriver.screenTexts().contains("订单冲突"));
    }
}
