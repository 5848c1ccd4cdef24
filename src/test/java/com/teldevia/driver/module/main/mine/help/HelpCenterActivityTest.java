/*
 * Opens the help center from the mine tab and follows each way out of it: an FAQ answer in a web
 * page, the dial intent for customer service, and the feedback page. The FAQ list must show its
 * three questions before any tap.
 */
package com.teldevia.driver.module.main.mine.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.module.main.mine.MineFragmentTest;
import com.teldevia.driver.module.main.mine.help.feedback.FeedbackActivity;
import com.teldevia.driver.module.web.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class HelpCenterActivityTest {
    @Rule
    public AppDriver app = new AppDriver();

    @Test
    public void listsTheFaqOpensAnAnswerAndReachesServiceAndFeedback() throws Exception {
        HelpCenterActivity help = MineFragmentTest.openFromMine(app, R.id.rl_help, HelpCenterActivity.class);
        RecyclerView list = help.findViewById(R.id.recycler_view);
        app.until("the FAQ", () -> list.getChildCount() == 3);
        String texts = AppDriver.screenTexts();
        assertTrue(texts, texts.contains("如何开始听单？\n乘客未上车如何取消订单？\n钱包余额多久可以提现？\n"));

        list.getChildAt(0).performClick();
        WebActivity detail = app.next(WebActivity.class);
        assertTrue(AppDriver.screenTexts().contains("如何开始听单？"));
        // The URL the web view last loaded is fetched directly; a Scanner with the \A delimiter
        // reads the whole page as one token, so its text can be searched.
        String url = shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl();
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(url, new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("在首页点击“出车”，定位成功后即开始听单。"));
        }

        // The looper runs before each row tap so that the tap is not dropped as a repeat.
        app.idle(100);
        help.findViewById(R.id.rl_contact_customer_service).performClick();
        // The service row only starts a dial intent, whose number comes from the contact_phone
        // string.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + help.getString(R.string.contact_phone), dial.getDataString());

        app.idle(100);
        help.findViewById(R.id.rl_advice_feedback).performClick();
        app.next(FeedbackActivity.class);
    }
}
