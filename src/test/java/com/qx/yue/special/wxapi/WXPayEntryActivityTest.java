/*
 * Registers the test on the default EventBus, opens WXPayEntryActivity and feeds its onResp three
 * responses built by resp(), then checks the PayEvent types posted and that the screen finishes.
 * The expected list holds two events for three responses: the two type-5 responses give 1 for code
 * 0 and 2 for code -2, and the type-1 response posts nothing.
 */
package com.qx.yue.special.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.teldevia.driver.event.PayEvent;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** WeChat's answer is handed on as PayEvent 1 (paid) or 2 (any other code), and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    /**
     * Types of the PayEvents received, in posting order; onPayEvent appends to it.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onPayEvent(PayEvent event) {
        events.add(event.type);
    }

    /**
     * BaseResp is subclassed anonymously only to fix getType; errCode is a public field set
     * afterwards.
     */
    private static BaseResp resp(int type, int errCode) {
        BaseResp resp = new BaseResp() {
            @Override
            public int getType() {
                return type;
            }
        };
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void handsOnThePayResultAndCloses() {
        EventBus.getDefault().register(this);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        entry.onResp(resp(5, 0));
        entry.onResp(resp(5, -2));
        entry.onResp(resp(1, 0));
        // Unregistered before the assertions, so a failing check does not leave this object
        // subscribed for later tests in the same JVM.
        EventBus.getDefault().unregister(this);
        assertEquals(java.util.Arrays.asList(1, 2), events);
        assertTrue(entry.isFinishing());
    }
}
