/*
 * Checks the driver's WebSocket link to the test server's BackendSocket, which counts each message
 * type it receives. The first test follows login, location uploads and heartbeats, then
 * reconnection after the server closes every link. The second checks that a new login token
 * replaces the old connection, and that ending the service leaves none. The third turns server
 * pushes into the order popup or, with the screen locked, into notifications. Those notifications
 * are read from the shadow NotificationManager by id or by title.
 */
package com.teldevia.driver.socket;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.test.platform.app.InstrumentationRegistry;

import com.teldevia.driver.AppDriver;
import com.teldevia.driver.module.login.LoginSteps;
import com.teldevia.driver.module.main.MainActivity;
import com.teldevia.driver.module.order.list.DriverOrders;
import com.teldevia.driver.module.order.popup.OrderPopupActivity;

import org.java_websocket.WebSocket;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import backend.BackendSocket;
import backend.BackendState;

@RunWith(RobolectricTestRunner.class)
public class SocketJobTest {
    @Rule
    public AppDriver app = new AppDriver();

    @Test
    public void logsInSendsHeartbeatsAndLocationsAndReconnects() {
        DriverOrders.onDuty(app);
        BackendSocket socket = app.server.socket();
        // The on-duty upload, then the status tick's (every 15 s) while listening.
        assertTrue(socket.received("UPLOAD_LOCATION:TEST") > 0);
        // Twelve idle seconds plus the wait reach the next status tick, whose upload is tagged
        // AUTO rather than the TEST upload sent on going on duty.
        app.idle(12_000);
        app.until("a tick's location upload", () -> socket.received("UPLOAD_LOCATION:AUTO") > 0);
        // Three more seconds take the link past the 15 s mark, after which at least one HEART_BEAT
        // must arrive.
        app.idle(3_000);
        app.until("a heartbeat after 15 s of silence", () -> socket.received("HEART_BEAT") > 0);

        int logins = socket.received("LOGIN");
        // A copy of the connection list is iterated, so closing connections inside the loop never
        // walks the server's live collection.
        for (WebSocket connection : new ArrayList<>(socket.getConnections())) {
            connection.close();
        }
        app.idle(5_000);
        // The LOGIN count taken before closing is the baseline. Only a count above it shows that a
        // fresh connection logged in again.
        app.until("a new connection logs in again", () -> socket.received("LOGIN") > logins);
    }

    @Test
    public void aNewTokenOrTheServiceEndLeavesNoOldConnection() {
        MainActivity main = DriverOrders.onDuty(app);
        BackendSocket socket = app.server.socket();
        int logins = socket.received("LOGIN");
        // The driver logs in again (a new token); back on the main screen the socket logs in with it.
        LoginSteps.logInQuietly(DriverOrders.MOBILE, "123456");
        // Pausing and then resuming the main screen mimics coming back to it. A LOGIN above the
        // earlier count is awaited afterwards.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        app.until("a login with the new token", () -> socket.received("LOGIN") > logins);
        // Exactly one open connection means the link from before the new login was closed, not
        // kept alongside the new one.
        app.until("the old connection closed", () -> socket.getConnections().size() == 1);

        // Back twice leaves the app, which ends the service and its connection.
        main.onBackPressed();
        main.onBackPressed();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        // The socket service is stopped explicitly after the activity is destroyed, and the
        // server's connection list must then be empty.
        app.stopSocketService();
        app.until("no connection left", () -> socket.getConnections().isEmpty());
    }

    @Test
    public void turnsPushesIntoScreensAndNotifications() {
        DriverOrders.onDuty(app);
        // A new order near the driver opens the new-order screen.
        app.server.createOrder(order("false"));
        app.next(OrderPopupActivity.class);

        // With the screen locked, the other pushes come as notifications.
        shadowOf((KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        String dispatched = app.server.createOrder(order("true")).getString("uuid");
        app.until("dispatched-order notice", () -> notice(2001).contains("您有一个新的系统派单，请及时联系乘客"));
        app.server.cancelOrder(dispatched, "行程有变");
        app.until("cancel notice", () -> notice(2002).contains("您有一个订单已被乘客取消"));
        // Push 2004 carries only the order uuid and a report. Push 2003 below also carries
        // content, and its notice is matched among all titles rather than by id.
        JSONObjectBuilder data = new JSONObjectBuilder().put("orderUuid", dispatched).put("report", "订单已改派");
        app.server.push("13800000001", 2004, data.json);
        app.until("reassigned notice", () -> notice(2004).contains("您有一个订单已被改派给其他司机"));
        app.server.push("13800000001", 2003, new JSONObjectBuilder().put("orderUuid", dispatched)
                .put("content", "乘客已支付25.0元").put("report", "乘客已支付25.0元").json);
        app.until("paid notice", () -> notices().contains("乘客已支付25.0元"));
        BackendState state = app.server.state();
        // A system message goes to the driver found by mobile, and its body text is then expected
        // among the notification titles.
        state.sendSystemMessage(state.driverByMobile("13800000001"), "端午节安排", "端午节期间注意安全", "");
        app.until("system message notice", () -> notices().contains("端午节期间注意安全"));
    }

    private static String notice(int id) {
        // Returns "" when no notification with that id has been posted, so the polling waits keep
        // retrying instead of failing on null.
        Notification notification = shadowOf(manager()).getNotification(id);
        return notification == null ? "" : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static String notices() {
        StringBuilder out = new StringBuilder();
        // Joins every posted notification's title, one per line, for checks that do not depend on
        // a fixed id.
        for (Notification notification : shadowOf(manager()).getAllNotifications()) {
            out.append(notification.extras.getCharSequence(Notification.EXTRA_TITLE)).append('\n');
        }
        return out.toString();
    }

    private static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Origin at latitude 30.2741, longitude 120.1551, the same point the trip test moves east
     * from. The dispatch flag is passed as the string "true" or "false".
     */
    private static Map<String, String> order(String dispatch) {
        Map<String, String> order = new HashMap<>();
        order.put("originLat", "30.2741");
        order.put("originLng", "120.1551");
        order.put("destLat", "30.2900");
        order.put("destLng", "120.2100");
        order.put("dispatch", dispatch);
        return order;
    }

    /**
     * Wraps a fastjson JSONObject so that push payloads can be built with chained put calls and
     * then read from the json field.
     */
    private static class JSONObjectBuilder {
        final com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();

        JSONObjectBuilder put(String key, Object value) {
            json.put(key, value);
            return this;
        }
    }
}
