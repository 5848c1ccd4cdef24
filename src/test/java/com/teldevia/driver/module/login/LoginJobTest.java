package com.teldevia.driver.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.module.main.MainActivity;
import com.teldevia.driver.socket.SocketService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
        assertTrue(login.isFinishing());
        app.until("socket service started", () -> {
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            return service != null && SocketService.class.getName().equals(service.getComponent().getClassName());
        });
        // The next login form offers the saved mobile.
        LoginActivity again = app.launch(LoginActivity.class, new Intent());
        assertEquals("13800000001", ((android.widget.EditText) again.findViewById(R.id.et_login_phone)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheStandInsMessage() {
        LoginSteps.logIn(app, "13800000001", "654321");
        app.until("refusal", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loggedIn());
    }

    @Test
    public void emptyOrMalformedInputIsCheckedByTheAppAndSendsNothing() {
        LoginActivity login = LoginSteps.fill(app, "", "123456");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        LoginSteps.type(login, R.id.et_login_phone, "13800000001");
        LoginSteps.type(login, R.id.et_login_pwd, "12345");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        LoginSteps.type(login, R.id.et_login_pwd, "123456");
        ((android.widget.CheckBox) login.findViewById(R.id.checkbox)).setChecked(false);
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());

        // Eleven digits, but no mobile number: the app's own check answers and nothing is sent.
        login = LoginSteps.fill(app, "12345678901", "123456");
        LoginSteps.tap(login, R.id.btn_login);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        app.idle(1000);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(loggedIn());
    }
}
