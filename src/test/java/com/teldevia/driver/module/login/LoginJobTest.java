/*
 * Tests the login screen in four ways. A good login opens main and starts the socket service. A
 * wrong password is refused by the server. Incomplete or malformed input is refused by the app
 * without sending anything. The agreement web page handles phone and SMS links and load errors.
 * Every login goes through LoginSteps, and loggedIn reads the app's UserRepository rather than the
 * screen.
 */
package com.teldevia.driver.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.module.main.MainActivity;
import com.teldevia.driver.module.web.WebActivity;
import com.teldevia.driver.socket.SocketService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    @Rule
    public AppDriver app = new AppDriver();

    private static boolean loggedIn() {
        return Application.getAppComponent().userRepository().isLogin();
    }

    @Test
    public void seedDriverLogsInToMainAndTheSocketStarts() {
        LoginActivity login = LoginSteps.logIn(app, "13800000001", "123456");
        app.next(MainActivity.class);
        assertTrue(loggedIn());
        // The login screen finishes itself once main opens.
        assertTrue(login.isFinishing());
        // Started services are taken in order until the intent for SocketService shows up.
        app.until("socket service started", () -> {
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            return service != null && SocketService.class.getName().equals(service.getComponent().getClassName());
        });
        // The next login form offers the saved mobile.
        LoginActivity again = app.launch(LoginActivity.class, new Intent());
        // A fresh login screen must prefill the mobile saved by the last login.
        assertEquals("13800000001", ((android.widget.EditText) again.findViewById(R.id.et_login_phone)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheStandInsMessage() {
        LoginSteps.logIn(app, "13800000001", "654321");
        // Awaited, because this message comes back from the server.
        app.until("refusal", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loggedIn());
    }

    @Test
    public void emptyOrMalformedInputIsCheckedByTheAppAndSendsNothing() {
        LoginActivity login = LoginSteps.fill(app, "", "123456");
        // An empty mobile keeps the button disabled.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        LoginSteps.type(login, R.id.et_login_phone, "13800000001");
        // A five-digit password also keeps it disabled, while the six-digit one below is accepted.
        LoginSteps.type(login, R.id.et_login_pwd, "12345");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        LoginSteps.type(login, R.id.et_login_pwd, "123456");
        ((android.widget.CheckBox) login.findViewById(R.id.checkbox)).setChecked(false);
        // Unticking the agreement box disables the button even when the input is valid.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());

        // Eleven digits, but no mobile number: the app's own check answers and nothing is sent.
        login = LoginSteps.fill(app, "12345678901", "123456");
        LoginSteps.tap(login, R.id.btn_login);
        // Asserted at once, because the app's own format check gives this answer.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        app.idle(1000);
        // After a second of running, the same toast remains, so no server answer has replaced it.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(loggedIn());
    }

    @Test
    public void theAgreementPageHandsLinksOnAndKeepsItselfWhenAnImageFails() {
        LoginActivity login = app.launch(LoginActivity.class, new Intent());
        LoginSteps.tap(login, R.id.tv_agress3);
        WebActivity page = app.next(WebActivity.class);
        WebView web = page.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Keeps the shadow application, which is used to grant permissions and to read the
        // activities that were started.
        ShadowApplication android = shadowOf(RuntimeEnvironment.getApplication());
        android.grantPermissions(Manifest.permission.CALL_PHONE);

        // A phone link opens the dialer once; an SMS link on a phone with no messaging app does nothing.
        client.shouldOverrideUrlLoading(web, link("tel:10086", true));
        // Both overloads of shouldOverrideUrlLoading are tried, and each must start the dialer
        // exactly once.
        client.shouldOverrideUrlLoading(web, "tel:10086");
        assertEquals(Intent.ACTION_DIAL, android.getNextStartedActivity().getAction());
        assertEquals(Intent.ACTION_DIAL, android.getNextStartedActivity().getAction());
        // No third activity is started.
        assertNull(android.getNextStartedActivity());
        // From here on, Robolectric fails to start an activity that nothing can handle, as a
        // device would; the sms and smsto links must return without failing the test.
        android.checkActivities(true);
        client.shouldOverrideUrlLoading(web, "sms:10086");
        client.shouldOverrideUrlLoading(web, link("smsto:10086", true));

        // An image that fails to load leaves the page; a failed page shows the error layout.
        View error = page.findViewById(R.id.load_error_layout);
        // A failed image, which is not the main frame, must leave the error layout hidden.
        client.onReceivedError(web, link("http://127.0.0.1:8090/logo.png", false), null);
        assertEquals(View.GONE, error.getVisibility());
        // The older overload reports the page itself failing, and the error layout must then show.
        client.onReceivedError(web, -2, "net::ERR_FAILED", "http://127.0.0.1:8090/h5/driver/userAgreement");
        assertEquals(View.VISIBLE, error.getVisibility());
    }

    /**
     * Builds a GET request for url with a user gesture and no headers; mainFrame decides whether
     * an error concerns the page itself or only one of its resources.
     */
    private static WebResourceRequest link(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
