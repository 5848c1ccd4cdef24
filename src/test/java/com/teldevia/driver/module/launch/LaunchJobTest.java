package com.teldevia.driver.module.launch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.module.guide.GuideActivity;
import com.teldevia.driver.module.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchJobTest {
    @Rule
    public AppDriver app = new AppDriver();

    @Test
    public void firstRunAgreesToThePolicyThenGuideThenLogin() {
        LaunchActivity launch = app.launch(LaunchActivity.class, new Intent());
        app.until("policy popup", () -> AppDriver.screenTexts().contains("《服务协议》|《隐私政策》"));
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.textView_agree).performClick();
        // The user allows both permissions in the system's prompt.
        ShadowActivity.PermissionsRequest request = shadowOf(launch).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        launch.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        GuideActivity guide = app.next(GuideActivity.class);
        guide.findViewById(R.id.tv_enter).performClick();
        app.next(LoginActivity.class);
        assertTrue(guide.isFinishing());
    }
}
