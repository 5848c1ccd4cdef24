/*
 * Tests the two ways a banned driver meets the ban. In the first, a login is refused with a ban
 * dialog. In the second, a driver who is already logged in gets a ban as the answer to their next
 * request. That test bans the driver in BackendState directly and then lets the on-duty tap send a
 * request, so the ban only shows once the app talks to the server. In both tests the driver must
 * end up logged out.
 */
package com.teldevia.driver.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.module.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendState;

@RunWith(RobolectricTestRunner.class)
public class BannedAccountJobTest {

    @Rule
    public AppDriver app = new AppDriver();

    private static boolean loggedIn() {
        // Reads the login state from the app's own UserRepository rather than from the screen.
        return Application.getAppComponent().userRepository().isLogin();
    }

    @Test
    public void aBannedDriversLoginShowsTheBanDialog() {
        // The seed's third driver is banned.
        LoginActivity login = LoginSteps.logIn(app, "13800000003", "123456");
        // The server's ban message, which the dialog shows under the title 账号被封.
        String message = "您的账号因多次违规已被封禁，如有疑问请联系客服";
        app.until("ban dialog", () -> AppDriver.screenTexts().contains(message));
        assertTrue(AppDriver.screenTexts().contains("账号被封"));
        LoginSteps.tapText("我知道了");
        app.until("dialog closed", () -> !AppDriver.screenTexts().contains(message));

        // Closing the dialog leaves the form filled, so a second tap logs in again and meets the
        // same dialog.
        LoginSteps.tap(login, R.id.btn_login);
        app.until("ban dialog again", () -> AppDriver.screenTexts().contains(message));
        LoginSteps.tapText("联系客服");
        // The contact button must start the dialer with the number held in the app's contact_phone
        // string.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + login.getString(R.string.contact_phone), dial.getDataString());
        assertFalse(loggedIn());
    }

    @Test
    public void aDriverBannedWhileLoggedInIsLoggedOutByTheNextRequest() {
        MainActivity main = LoginSteps.logInToMain(app, "13800000001", "123456");
        // Waits for both tabs to load, so the ban is set only after the logged-in requests have
        // succeeded.
        app.until("home and mine loaded", () -> AppDriver.screenTexts().contains("欢迎您成为平台专车司机，请遵守服务规范。")
                && AppDriver.screenTexts().contains("王建国"));
        TextView onDuty = main.findViewById(R.id.tv_on_duty);
        assertEquals("出车", onDuty.getText().toString());

        BackendState state = app.server.state();
        state.ban(state.driverByMobile("13800000001"), "您的账号已被封禁，请联系客服");
        // The location permissions let the on-duty tap go on to a request instead of stopping at a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS");
        LoginSteps.tap(main, R.id.tv_on_duty);
        app.until("ban dialog", () -> AppDriver.screenTexts().contains("您的账号已被封禁，请联系客服"));
        LoginSteps.tapText("确定");
        assertFalse(loggedIn());
        app.next(LoginActivity.class);
        // Confirming the dialog opens login and finishes main.
        assertTrue(main.isFinishing());
    }
}
