/*
 * Robolectric tests call Navigate's static methods from a bare Activity, then read back the Intent
 * that the activity's shadow recorded as started. They check which screen class it targets and
 * which extras it carries, so the key strings and the page URL that Navigate builds are fixed
 * here.
 */
package com.teldevia.driver.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.teldevia.driver.common.AppConfig;
import com.teldevia.driver.module.main.mine.wallet.withdrawal.WithdrawalActivity;
import com.teldevia.driver.module.order.ongoing.OrderOngoingActivity;
import com.teldevia.driver.module.order.setting.OrderSettingActivity;
import com.teldevia.driver.module.vo.FaqVO;
import com.teldevia.driver.module.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Navigate starts the screen each entry names, with the extras that screen reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigateTest {

    /**
     * Host for every Navigate call. It is rebuilt in setUp, so no recorded intents carry over
     * between tests.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // setupActivity takes the activity through create, start and resume. Its startActivity
        // calls are then only recorded by the shadow, and no real screen is launched.
        activity = Robolectric.setupActivity(Activity.class);
    }

    private Intent started() {
        // Each call removes the oldest recorded intent, or gives null if none is left. Reading it
        // right after each Navigate call pairs every intent with the call that made it. A call
        // that starts nothing would make the next getComponent throw a NullPointerException.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void screensOfTheAppGetTheExtrasTheyRead() {
        Navigate.openOrderOngoing(activity, "order-1");
        Intent ongoing = started();
        assertEquals(OrderOngoingActivity.class.getName(), ongoing.getComponent().getClassName());
        // The extra key is matched as a literal string, so renaming it in Navigate alone fails
        // this check.
        assertEquals("order-1", ongoing.getStringExtra("ORDER_UUID"));

        Navigate.goWithdrawal(activity, "6222020000000000");
        Intent withdrawal = started();
        assertEquals(WithdrawalActivity.class.getName(), withdrawal.getComponent().getClassName());
        assertEquals("6222020000000000", withdrawal.getStringExtra("collectAccount"));

        Navigate.openSetting(activity);
        // Only the target screen is checked for openSetting; its extras are not.
        assertEquals(OrderSettingActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void pagesNoScreenServesOpenOnTheHost() {
        // This static host is assigned here and never restored afterwards.
        AppConfig.host = "http://127.0.0.1:8080";
        FaqVO faq = new FaqVO();
        faq.title = "如何提现";
        Navigate.goFaqDetail(activity, faq);
        Intent page = started();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // toUri(0) serialises both the data URI and the extras. The check therefore passes
        // wherever Navigate puts the host.
        assertTrue(page.toUri(0).contains("127.0.0.1"));
        // The extras are checked only as text, so the FAQ title may sit under any key.
        assertTrue(page.getExtras().toString().contains("如何提现"));
    }
}
