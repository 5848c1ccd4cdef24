/*
 * Tests changing the password from the settings screen of a logged-in driver, reached through the
 * mine tab. submit overwrites all three password fields and taps confirm, so each call replaces
 * the previous inputs. The local rule and match checks answer at once, while the old-password
 * check has to wait for the server. A successful change must end in a dialog whose confirmation
 * returns to login, and only after that does the new password work.
 */
package com.teldevia.driver.module.account.modify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.module.login.LoginActivity;
import com.teldevia.driver.module.login.LoginSteps;
import com.teldevia.driver.module.main.mine.MineFragmentTest;
import com.teldevia.driver.module.main.mine.setting.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PwdModifyJobTest {
    @Rule
    public AppDriver app = new AppDriver();

    /** The settings' 修改密码 row, reached from the mine tab after logging in. */
    private PwdModifyActivity openAfterLogin() {
        // Each test starts here with the seed driver's password 123456 in force, which is the old
        // password the submits use.
        SettingActivity setting = MineFragmentTest.openFromMine(app, R.id.rl_setting, SettingActivity.class);
        LoginSteps.tap(setting, R.id.rl_modify_title);
        return app.next(PwdModifyActivity.class);
    }

    private void submit(PwdModifyActivity screen, String oldPw, String newPw, String confirmPw) {
        ((EditText) screen.findViewById(R.id.et_old_pw)).setText(oldPw);
        ((EditText) screen.findViewById(R.id.et_new_pw)).setText(newPw);
        ((EditText) screen.findViewById(R.id.et_comfig_pw)).setText(confirmPw);
        screen.findViewById(R.id.btn_confirm_change).performClick();
        // Lets the app run briefly, so a toast raised by the click is already in place when the
        // caller reads it.
        app.idle(100);
    }

    @Test
    public void changedPasswordLogsInAfterRelogin() {
        PwdModifyActivity screen = openAfterLogin();
        submit(screen, "123456", "abc12345", "abc12345");
        app.until("relogin dialog", () -> AppDriver.screenTexts().contains("密码修改成功，请重新登录"));
        // Confirms through the dialog library's own confirm_button id, because the dialog's views
        // are not part of the activity.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        LoginActivity login = app.next(LoginActivity.class);
        // The change screen must already be finishing by the time login shows.
        assertTrue(screen.isFinishing());
        LoginSteps.logInToMain(app, login, "13800000001", "abc12345");
    }

    @Test
    public void wrongOldPasswordAndRuleBreaksAreRefused() {
        PwdModifyActivity screen = openAfterLogin();
        submit(screen, "123456", "abcdefgh", "abcdefgh");
        assertEquals("请输入8-16位字母和数字组合的新密码", ShadowToast.getTextOfLatestToast());
        // The confirmation differs from the new password in its last digit only.
        submit(screen, "123456", "abc12345", "abc12346");
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        // These inputs pass every local check, so only the server can refuse the wrong old
        // password.
        submit(screen, "654321", "abc12345", "abc12345");
        app.until("the stand-in's refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The old password still logs in.
        LoginSteps.logInToMain(app, "13800000001", "123456");
    }
}
