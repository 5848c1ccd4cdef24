/*
 * Tests the launch screen: the policy popup, the permission result, the splash delay, the guide
 * pages, and then how later launches choose between login and main. State persists across launches
 * within one test, so the first launch shows the popup and the guide while later launches skip
 * both. The second test follows the popup's two links into the web page screen. It then checks
 * that disagreeing asks again without closing the popup.
 */
package com.teldevia.driver.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.module.guide.GuideActivity;
import com.teldevia.driver.module.login.LoginActivity;
import com.teldevia.driver.module.login.LoginSteps;
import com.teldevia.driver.module.main.MainActivity;
import com.teldevia.driver.module.web.WebActivity;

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
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Sets the system stream to 5, so the value stored at launch can be checked against a
        // known volume.
        audio.setStreamVolume(AudioManager.STREAM_SYSTEM, 5, 0);
        LaunchActivity launch = app.launch(LaunchActivity.class, new Intent());
        // The stored size is 5 times 100 over the stream maximum in integer division; a maximum of
        // 15, for example, would give 33.
        assertEquals(500 / audio.getStreamMaxVolume(AudioManager.STREAM_SYSTEM), Application.getAppComponent().userRepository().getSystemVolumeSize());
        app.until("policy popup", () -> AppDriver.screenTexts().contains("《服务协议》|《隐私政策》"));
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.textView_agree).performClick();
        // The user allows both permissions in the system's prompt.
        ShadowActivity.PermissionsRequest request = shadowOf(launch).getLastRequestedPermission();
        // Grants the permissions in the shadow first, so later permission checks pass, then
        // reports the result to the activity itself, since no system prompt answers under
        // Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, which is PackageManager.PERMISSION_GRANTED for every
        // requested permission.
        launch.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        long granted = System.currentTimeMillis();
        GuideActivity guide = app.next(GuideActivity.class);
        // The splash must hold about a second after the grant; 950 ms leaves 50 ms of slack for
        // timing.
        assertTrue("the splash stays a second", System.currentTimeMillis() - granted >= 950);
        ViewPager pages = guide.findViewById(R.id.view_pager);
        // The enter button stays hidden until the last page is shown.
        assertFalse(guide.findViewById(R.id.tv_enter).isShown());
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        guide.findViewById(R.id.tv_enter).performClick();
        app.next(LoginActivity.class);
        // The guide finishes once login opens, so going back does not return to it.
        assertTrue(guide.isFinishing());

        // Later runs skip the popup and the guide: no token goes to login, a stored one to main.
        app.launch(LaunchActivity.class, new Intent());
        // No token is stored yet, so this launch goes straight to login.
        app.next(LoginActivity.class);
        LoginSteps.logIn(app, "13800000001", "123456");
        app.next(MainActivity.class);
        app.launch(LaunchActivity.class, new Intent());
        // With the token stored by that login, this launch goes to main.
        app.next(MainActivity.class);
    }

    @Test
    public void policyLinksOpenTheHostsPagesAndDisagreeAsksAgain() {
        app.launch(LaunchActivity.class, new Intent());
        app.until("policy popup", () -> AppDriver.screenTexts().contains("《服务协议》|《隐私政策》"));
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView policy = popup.getContentView().findViewById(R.id.textView_policy);
        // The policy text's clickable spans, in text order, are expected to match the order of
        // pages below.
        ClickableSpan[] links = ((Spanned) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class);
        // Each pair holds the web page's expected title and the path it loads.
        String[][] pages = {{"服务协议", "/h5/driver/userAgreement"}, {"隐私政策协议", "/h5/driver/privacyAgreement"}};
        for (int i = 0; i < pages.length; i++) {
            links[i].onClick(policy);
            WebActivity web = app.next(WebActivity.class);
            assertEquals(pages[i][0], ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
            // Each link's URL is the local test server's address followed by the path.
            assertEquals("http://127.0.0.1:8090" + pages[i][1], shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        }

        popup.getContentView().findViewById(R.id.textView_unAgree).performClick();
        // Disagreeing shows a dialog asking the user to agree before using the app.
        app.until("ask again", () -> AppDriver.screenTexts().contains("请同意后使用云途App"));
        LoginSteps.tapText("去同意");
        app.until("dialog closed", () -> !AppDriver.screenTexts().contains("请同意后使用云途App"));
        // Choosing to agree closes only that dialog; the policy popup must still be showing.
        assertTrue(popup.isShowing());
    }
}
