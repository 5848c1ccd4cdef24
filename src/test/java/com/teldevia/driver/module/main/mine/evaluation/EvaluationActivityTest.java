/*
 * Builds finished, paid and rated trips at the server, then opens the evaluation page from the
 * mine tab and checks its summary, its paging and its end-of-list state. finishedAndRated walks
 * one order through every driver step in order, each by the test account, before payment and the
 * passenger's rating. A second test makes the token stale before the tap and expects the page to
 * send the driver back to login.
 */
package com.teldevia.driver.module.main.mine.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.ScrollView;

import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.module.login.LoginActivity;
import com.teldevia.driver.module.main.mine.MineFragmentTest;
import com.teldevia.driver.module.order.list.DriverOrders;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import backend.BackendState;

@RunWith(RobolectricTestRunner.class)
public class EvaluationActivityTest {
    private static final String PHONE = "13800000001";

    @Rule
    public AppDriver app = new AppDriver();

    /** A passenger's trip with the driver, carried to the end, paid and rated by the passenger. */
    private void finishedAndRated(int score, String comment, String tags) {
        BackendState state = app.server.state();
        Map<String, String> trip = new HashMap<>();
        trip.put("originLat", "30.2741");
        trip.put("originLng", "120.1551");
        trip.put("destLat", "30.2900");
        trip.put("destLng", "120.1700");
        // Each step needs the one before it at the server: grab, pick up, arrive at pickup, get
        // on, arrive, confirm the fare, then pay and rate.
        String order = state.createOrder(trip).getString("uuid");
        state.grab(state.driverByMobile(PHONE), order);
        state.pickUpPassenger(state.driverByMobile(PHONE), order);
        state.arriveAtPickup(state.driverByMobile(PHONE), order);
        state.getOn(state.driverByMobile(PHONE), order);
        state.arrive(state.driverByMobile(PHONE), order, new HashMap<>());
        state.confirmFare(state.driverByMobile(PHONE), order, new HashMap<>());
        app.server.payOrder(order);
        state.passengerEvaluate(order, score, comment, tags);
    }

    @Test
    public void showsScoreStarsTagsAndCommentsAndLoadsMore() {
        // Ten five-star ratings with text and both tags, plus one three-star rating with empty
        // text and one tag, give 11 orders: a page of ten and a page of one.
        for (int i = 1; i <= 10; i++) {
            finishedAndRated(5, "好评" + i, "准时到达,车内整洁");
        }
        finishedAndRated(3, "", "准时到达");
        EvaluationActivity screen = MineFragmentTest.openFromMine(app, R.id.rl_evaluation, EvaluationActivity.class);
        RecyclerView comments = screen.findViewById(R.id.rv_evaluation);
        app.until("the first page", () -> comments.getAdapter().getItemCount() == 10);
        // The screen's own texts: the login and main screens lie under it.
        String texts = DriverOrders.texts(screen);
        // 53 points over 11 orders: 4.8 rounds to 5.
        assertTrue(texts, texts.startsWith("乘客评价\n") && texts.contains("综合评分\n5\n53\n11\n"));
        // Star counts: ten at five stars, one at three stars, none at the others.
        assertTrue(texts, texts.contains("5星\n10单\n4星\n0单\n3星\n1单\n2星\n0单\n1星\n0单\n"));
        // 准时到达 is on all 11 ratings and 车内整洁 only on the ten five-star ones, so the two tags count
        // 11 and 10.
        assertTrue(texts, texts.contains("准时到达\n11\n车内整洁\n10\n"));

        ScrollView scroll = screen.findViewById(R.id.scrollView);
        // Scrolling to the bottom of the content loads the next page, which grows the list from 10
        // rows to 11.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        app.until("the second page", () -> comments.getAdapter().getItemCount() == 11);
        texts = AppDriver.screenTexts();
        // The comment without text shows the default wording.
        assertTrue(texts, texts.contains("好评1\n") && texts.contains("好评10\n") && texts.contains("系统默认评价"));
        assertTrue(texts, !texts.contains("正在加载..."));
        // The finger drags up a little and down to the new end.
        scroll.scrollBy(0, -10);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        app.until("the end of the list", () -> AppDriver.screenTexts().contains("没有更多数据了"));
        // The last scroll only brings up the end text; no page is added, so the count stays 11.
        assertEquals(11, comments.getAdapter().getItemCount());
    }

    @Test
    public void anExpiredLoginGoesBackToTheLoginScreen() {
        // The token goes stale at the stand-in while the mine tab is shown.
        EvaluationActivity screen = MineFragmentTest.openFromMine(app, R.id.rl_evaluation, EvaluationActivity.class,
                () -> app.server.state().logout(app.server.state().driverByMobile(PHONE), 0, 0));
        // With the stale token the page's request fails, so login is started, the expiry toast is
        // shown and the evaluation page finishes.
        app.next(LoginActivity.class);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
