/*
 * Walks a first login through the app with AppDriver: LoginSteps logs in with a mobile that leads
 * to the identity screen, and each app.next waits for the activity the previous tap started and
 * builds it. The path runs identity check, sms code, new password and finally the driver's card,
 * whose relogin action returns to LoginActivity. On the identity screen the user is not yet logged
 * in, and the phone field is disabled.
 */
package com.teldevia.driver.module.account.firstlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.module.account.code.CodeActivity;
import com.teldevia.driver.module.account.identity.IdentityActivity;
import com.teldevia.driver.module.account.newpwd.NewPwdActivity;
import com.teldevia.driver.module.login.LoginActivity;
import com.teldevia.driver.module.login.LoginSteps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstLoginJobTest {
    /**
     * Used both to log in and to look up the sms code the server issued for it.
     */
    private static final String MOBILE = "13800000002";

    @Rule
    public AppDriver app = new AppDriver();

    @Test
    public void activationEndsOnTheDriversCard() {
        LoginSteps.logIn(app, MOBILE, "000000");
        IdentityActivity identity = app.next(IdentityActivity.class);
        assertFalse(Application.getAppComponent().userRepository().isLogin());
        assertEquals("首次登录", ((TextView) identity.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(identity.findViewById(R.id.et_phone).isEnabled());
        LoginSteps.type(identity, R.id.et_id, "310104199203154321");
        LoginSteps.tap(identity, R.id.tv_next);

        CodeActivity code = app.next(CodeActivity.class);
        // Waits for the toast that follows sending, so the server has issued the code before
        // smsCode reads it.
        app.until("code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        LoginSteps.type(code, R.id.et_code, app.server.smsCode(MOBILE));
        LoginSteps.tap(code, R.id.tv_next);

        NewPwdActivity newPwd = app.next(NewPwdActivity.class);
        LoginSteps.type(newPwd, R.id.et_new_pwd, "abcd1234");
        LoginSteps.tap(newPwd, R.id.btn_submit);

        FirstLoginActivity card = app.next(FirstLoginActivity.class);
        String texts = AppDriver.screenTexts();
        // Matched with trailing newlines, so each value must be a whole TextView text, not part of
        // a longer one.
        assertTrue(texts, texts.contains("李明\n") && texts.contains("京B·K5678\n") && texts.contains("白色•丰田凯美瑞\n"));
        card.findViewById(R.id.tv_relogin).performClick();
        app.next(LoginActivity.class);
    }
}
