/*
 * Opens each page reachable from the mine tab and checks where its row leads. openFromMine is
 * shared with the page tests: it logs in, selects tab 0, waits for the profile name, runs an
 * optional hook, taps the row and returns the page of the given type that app.next finds started.
 * The test here instead records the started intents and compares their class names in row order.
 */
package com.teldevia.driver.module.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.module.login.LoginSteps;
import com.teldevia.driver.module.main.MainActivity;
import com.teldevia.driver.module.main.mine.evaluation.EvaluationActivity;
import com.teldevia.driver.module.main.mine.help.HelpCenterActivity;
import com.teldevia.driver.module.main.mine.message.MessageActivity;
import com.teldevia.driver.module.main.mine.setting.SettingActivity;
import com.teldevia.driver.module.main.mine.wallet.MyWalletActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule
    public AppDriver app = new AppDriver();

    /**
     * The driver's way to a page of the mine tab: logs in on the login screen, selects the 我的 tab,
     * waits for the profile to load and taps the page's row; returns the page the row opens.
     */
    public static <T extends Activity> T openFromMine(AppDriver app, int row, Class<T> page) {
        return openFromMine(app, row, page, () -> { });
    }

    /** As above; beforeTap changes the stand-in's state once the profile is shown, before the tap. */
    public static <T extends Activity> T openFromMine(AppDriver app, int row, Class<T> page, Runnable beforeTap) {
        MainActivity main = LoginSteps.logInToMain(app, "13800000001", "123456");
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(0).select();
        app.until("the profile", () -> AppDriver.screenTexts().contains("王建国"));
        // The hook runs only after the profile is shown, so changes it makes at the server affect
        // only the page opened next.
        beforeTap.run();
        main.findViewById(row).performClick();
        // ButterKnife takes the next tap once the main looper has run.
        app.idle(100);
        return app.next(page);
    }

    @Test
    public void mineTabShowsTheProfileAndOpensEachPage() {
        MainActivity main = LoginSteps.logInToMain(app, "13800000001", "123456");
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(0);
        app.until("the profile", () -> AppDriver.screenTexts().contains("王建国"));
        String texts = AppDriver.screenTexts();
        assertTrue(texts, texts.contains("京A·D1234") && texts.contains("黑色•大众帕萨特"));

        // rows and pages are parallel arrays: the row at index i must open the page at index i.
        int[] rows = {R.id.rl_evaluation, R.id.rl_help, R.id.rl_message, R.id.rl_setting, R.id.rl_wallet};
        Class<?>[] pages = {EvaluationActivity.class, HelpCenterActivity.class, MessageActivity.class,
                SettingActivity.class, MyWalletActivity.class};
        // Clearing the activities already started, such as login and main, makes
        // getNextStartedActivity return the one each tap opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            // ButterKnife takes the next tap once the main looper has run.
            app.idle(100);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(pages[i].getName(), started.getComponent().getClassName());
        }
    }
}
