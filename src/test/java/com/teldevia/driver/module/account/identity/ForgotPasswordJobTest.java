/*
 * Drives the forgot-password flow through the app's real screens under Robolectric, with AppDriver
 * launching the app and giving access to a test server whose sent SMS codes can be read back. The
 * first test passes through the login, identity, code and new-password screens in that order, each
 * reached with app.next, and then proves that only the new password logs in. The second test
 * checks which identity inputs the app refuses itself and which ones the server refuses. Checks
 * the app makes locally are asserted at once, while answers from the server are awaited with
 * toast.
 */
package com.teldevia.driver.module.account.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.module.account.code.CodeActivity;
import com.teldevia.driver.module.account.newpwd.NewPwdActivity;
import com.teldevia.driver.module.login.LoginActivity;
import com.teldevia.driver.module.login.LoginSteps;
import com.teldevia.driver.module.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordJobTest {
    private static final String MOBILE = "13800000001";

    @Rule
    public AppDriver app = new AppDriver();

    private void toast(String text) {
        // Polls through app.until until the latest toast reads text, for messages that only appear
        // once a server answer comes back.
        app.until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void resetByIdentityAndCodeThenOnlyTheNewPasswordLogsIn() {
        // The password is left empty because only the mobile matters here, and the identity screen
        // must carry that mobile over.
        LoginActivity login = LoginSteps.fill(app, MOBILE, "");
        login.findViewById(R.id.tv_login_forget).performClick();
        IdentityActivity identity = app.next(IdentityActivity.class);
        assertEquals("忘记密码", ((TextView) identity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(MOBILE, ((TextView) identity.findViewById(R.id.et_phone)).getText().toString());
        LoginSteps.type(identity, R.id.et_id, "110101198805061234");
        LoginSteps.tap(identity, R.id.tv_next);

        CodeActivity code = app.next(CodeActivity.class);
        toast("验证码已发送");
        String sent = app.server.smsCode(MOBILE);
        // Picks a code that surely differs from the one sent: "222222" if the server sent
        // "111111", otherwise "111111".
        LoginSteps.type(code, R.id.et_code, sent.equals("111111") ? "222222" : "111111");
        LoginSteps.tap(code, R.id.tv_next);
        toast("验证码错误或已过期");
        LoginSteps.type(code, R.id.et_code, sent);
        LoginSteps.tap(code, R.id.tv_next);

        NewPwdActivity newPwd = app.next(NewPwdActivity.class);
        LoginSteps.type(newPwd, R.id.et_new_pwd, "abcdefgh");
        LoginSteps.tap(newPwd, R.id.btn_submit);
        // Asserted at once because the password rule is checked in the app before any request;
        // eight letters with no digit are refused.
        assertEquals("请输入8-16位字母和数字组合的新密码", ShadowToast.getTextOfLatestToast());
        LoginSteps.type(newPwd, R.id.et_new_pwd, "abcd1234");
        LoginSteps.tap(newPwd, R.id.btn_submit);
        toast("密码修改成功，请重新登录");
        app.next(LoginActivity.class);
        // Success must close all three screens of the flow, not only hand over to login.
        assertTrue(identity.isFinishing() && code.isFinishing() && newPwd.isFinishing());

        // The seed password is now refused, and only the new one leads to main.
        LoginSteps.logIn(app, MOBILE, "123456");
        toast("手机号或密码错误");
        LoginSteps.logIn(app, MOBILE, "abcd1234");
        app.next(MainActivity.class);
    }

    @Test
    public void identityIsCheckedByTheAppThenByTheStandIn() {
        LoginActivity login = LoginSteps.fill(app, "", "");
        login.findViewById(R.id.tv_login_forget).performClick();
        IdentityActivity identity = app.next(IdentityActivity.class);
        LoginSteps.type(identity, R.id.et_id, "110101198805061234");
        // With the mobile still empty, the next button stays disabled even though a full ID is
        // typed.
        assertFalse(identity.findViewById(R.id.tv_next).isEnabled());
        LoginSteps.type(identity, R.id.et_phone, MOBILE);
        // A 14-character ID is refused by the app's own check.
        LoginSteps.type(identity, R.id.et_id, "11010119880506");
        LoginSteps.tap(identity, R.id.tv_next);
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        // Eleven digits pass the length check but fail the app's mobile-format check.
        LoginSteps.type(identity, R.id.et_phone, "12345678901");
        LoginSteps.type(identity, R.id.et_id, "110101198805061234");
        LoginSteps.tap(identity, R.id.tv_next);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        LoginSteps.type(identity, R.id.et_phone, MOBILE);
        // A 15-character ID passes the app's checks and reaches the server, which reports the
        // mismatch.
        LoginSteps.type(identity, R.id.et_id, "110101900101123");
        LoginSteps.tap(identity, R.id.tv_next);
        toast("手机号与身份证号不匹配");
        // A null code means the server never sent an SMS to this mobile, so the refused pair stops
        // the flow before the code step.
        assertEquals(null, app.server.smsCode(MOBILE));
    }
}
