/*
 * Tests the settings pages: the screen-on switch, update, about, agreement and logout, and the
 * volume page together with the receiver that follows the system volume. startAndLogIn walks the
 * full launch path: it agrees to the policy popup, grants the permissions, passes the guide and
 * logs in. The volume test enters through openFromMine instead. user() reads the stored
 * preferences through the app component, so the checks cover what the pages wrote, not only what
 * they show.
 */
package com.teldevia.driver.module.main.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.SwitchCompat;
import android.webkit.WebView;
import android.widget.SeekBar;

import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.guide.GuideActivity;
import com.teldevia.driver.module.launch.LaunchActivity;
import com.teldevia.driver.module.login.LoginActivity;
import com.teldevia.driver.module.login.LoginSteps;
import com.teldevia.driver.module.main.MainActivity;
import com.teldevia.driver.module.main.mine.MineFragmentTest;
import com.teldevia.driver.module.main.mine.setting.about.AboutActivity;
import com.teldevia.driver.module.main.mine.setting.volume.VolumeActivity;
import com.teldevia.driver.module.web.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {
    @Rule
    public AppDriver app = new AppDriver();

    /** The app's start: policy agreed (Bugly starts), permissions granted, guide, login. */
    private MainActivity startAndLogIn() {
        LaunchActivity launch = app.launch(LaunchActivity.class, new Intent());
        app.until("policy popup", () -> AppDriver.screenTexts().contains("《服务协议》|《隐私政策》"));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.textView_agree).performClick();
        // The launch screen's request is granted on the shadow application and its result is
        // passed straight to onRequestPermissionsResult; a new int array is all zeros, the granted
        // value for each permission.
        ShadowActivity.PermissionsRequest request = shadowOf(launch).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        launch.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        app.next(GuideActivity.class).findViewById(R.id.tv_enter).performClick();
        return LoginSteps.logInToMain(app, app.next(LoginActivity.class), "13800000001", "123456");
    }

    /** A finger's tap: ButterKnife ignores a second click until the looper has run. */
    private void tap(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        app.idle(100);
    }

    /**
     * Looks up the user repository from the application's component on each call, so it reflects
     * what the pages have stored.
     */
    private static UserRepository user() {
        return Application.getAppComponent().userRepository();
    }

    @Test
    public void settingsRowsThenLogoutGoesOffDutyAndBackToLogin() {
        MainActivity main = startAndLogIn();
        // The driver is on duty at the stand-in (the duty job's own path is tested there).
        app.server.state().goOnDuty(app.server.state().driverByMobile("13800000001"), 120.1551, 30.2741);
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(0).select();
        // Gives the mine tab time to show before its setting row is tapped.
        app.idle(300);
        tap(main, R.id.rl_setting);
        SettingActivity setting = app.next(SettingActivity.class);

        SwitchCompat light = setting.findViewById(R.id.switch_light);
        // The screen-on switch starts checked; one click turns it off and the stored value follows
        // at once.
        assertTrue(light.isChecked());
        light.performClick();
        assertFalse(user().getScreenStatue());

        tap(setting, R.id.rl_update);
        // Gives the update check time to run; nothing about it is asserted.
        app.idle(1500);

        tap(setting, R.id.rl_about);
        AboutActivity about = app.next(AboutActivity.class);
        String url = shadowOf((WebView) about.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The about page loads a fixed address with the client type and the app version as query
        // parameters.
        assertEquals("http://127.0.0.1:8090/h5/driver/about?type=2&version=1.0.1", url);

        tap(setting, R.id.rl_user);
        WebActivity agreement = app.next(WebActivity.class);

        tap(setting, R.id.rl_logout);
        assertTrue(AppDriver.screenTexts().contains("确定退出当前账号吗？"));
        // Confirming logout opens login, finishes settings, clears the logged-in flag and leaves
        // the account off duty at the server.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        app.next(LoginActivity.class);
        assertTrue(setting.isFinishing());
        assertFalse(user().isLogin());
        assertEquals("1", app.server.state().workStatus(app.server.state().driverByMobile("13800000001")));
    }

    @Test
    public void volumeFixedOrSystemAndTheSystemVolumeReceiverFollowsTheSystem() {
        SettingActivity setting = MineFragmentTest.openFromMine(app, R.id.rl_setting, SettingActivity.class);
        tap(setting, R.id.rl_volume);
        VolumeActivity volume = app.next(VolumeActivity.class);
        // With the fixed volume chosen, the seek bar sets the stored level directly: progress 40
        // stores 40.
        tap(volume, R.id.rl_immobilization_volume);
        ((SeekBar) volume.findViewById(R.id.seek_bar)).setProgress(40);
        assertEquals(40, user().getXFVolumeSize());

        AudioManager audio = (AudioManager) volume.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        audio.setStreamVolume(AudioManager.STREAM_SYSTEM, max / 2, 0);
        tap(volume, R.id.rl_system_volume);
        // Choosing the system volume stores the system stream level as a percentage by integer
        // division: with a maximum of 15, half is 7, and 7 * 100 / 15 = 46.
        assertEquals(max / 2 * 100 / max, user().getXFVolumeSize());

        // The user turns the system volume up: MainActivity's receiver stores the new level.
        audio.setStreamVolume(AudioManager.STREAM_SYSTEM, max, 0);
        // The broadcast uses the platform's volume-change action; after the looper runs, the
        // stored level matches the system stream at its maximum, 100.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        app.idle(200);
        assertEquals(100, user().getXFVolumeSize());
    }
}
