/*
 * Tests the two ways a logged-in driver is forced offline. When a request carries a token the
 * server no longer accepts, the app logs out with a toast. When a ban is pushed through the
 * socket, the app shows a dialog first. For the push, the test starts SocketService by hand from
 * the intent the app asked for. It then waits on EventBus for the socket's login answer before the
 * server pushes, so the push goes to a socket that has already logged in.
 */
package com.teldevia.driver.module.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.teldevia.driver.AppDriver;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.event.NetworkEvent;
import com.teldevia.driver.module.main.MainActivity;
import com.teldevia.driver.socket.SocketService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForcedOfflineJobTest {
    private static final String MOBILE = "13800000001";

    @Rule
    public AppDriver app = new AppDriver();

    private static boolean loggedIn() {
        return Application.getAppComponent().userRepository().isLogin();
    }

    @Test
    public void aRefusedTokenOnARequestLogsOutToLogin() {
        LoginSteps.logIn(app, MOBILE, "123456");
        // The token must be saved before the server forgets it; otherwise there would be no stored
        // token for the server to refuse.
        app.until("token saved", ForcedOfflineJobTest::loggedIn);
        // The same driver logs in elsewhere, so the stand-in no longer knows this token.
        app.server.state().login(MOBILE, "123456");
        // The requests made by main carry the old token and are refused.
        MainActivity main = app.next(MainActivity.class);
        app.until("logout", () -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loggedIn());
        app.next(LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    /** Sees the socket's login answer. */
    public static class SocketLogin {
        /**
         * Volatile, so a write from the thread that posts the event is seen by the polling in
         * app.until.
         */
        volatile boolean done;

        @Subscribe
        public void onNetworkEvent(NetworkEvent event) {
            // The OR-assignment keeps done true once an event of type 5 has arrived, whatever
            // events come after it.
            done |= event.type == 5;
        }
    }

    @Test
    public void aBanPushShowsTheDialogThenLogsOutToLogin() {
        LoginSteps.logIn(app, MOBILE, "123456");
        app.next(MainActivity.class);
        Intent[] started = new Intent[1];
        // getNextStartedService removes each intent it returns, so the loop passes over other
        // services until the intent for SocketService comes.
        app.until("socket service started", () -> {
            started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            return started[0] != null && SocketService.class.getName().equals(started[0].getComponent().getClassName());
        });
        SocketLogin socket = new SocketLogin();
        // Registered before the service starts, so the login answer cannot be posted before anyone
        // is listening.
        EventBus.getDefault().register(socket);
        // Robolectric does not run started services by itself, so the service is created and
        // started here with the app's own intent.
        Robolectric.buildService(SocketService.class, started[0]).create().startCommand(0, 1);
        app.until("socket logged in", () -> socket.done);

        JSONObject data = new JSONObject();
        data.put("title", "封号通知");
        data.put("content", "您的账号已被封，请联系客服");
        // A push of type 3100 carrying a title and content, which the app is expected to show as
        // the ban dialog.
        app.server.push(MOBILE, 3100, data);
        app.until("ban dialog", () -> AppDriver.screenTexts().contains("您的账号已被封，请联系客服"));
        LoginSteps.tapText("确认");
        // The driver is logged out as soon as the dialog is confirmed.
        assertFalse(loggedIn());
        app.next(LoginActivity.class);
    }
}
