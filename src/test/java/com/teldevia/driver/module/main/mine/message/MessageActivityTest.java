/*
 * Checks the message center's paging, read state and clear-all, and the delete on the home list,
 * each against the server's message lists. messagesAtTheServer reads page 1 of the list for a
 * type: type 2 holds all of the account's messages and type 1 those on the home list, as the
 * second test's counts show. listOf digs the inner RecyclerView out of the pull-to-refresh list
 * view.
 */
package com.teldevia.driver.module.main.mine.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.module.login.LoginSteps;
import com.teldevia.driver.module.main.MainActivity;
import com.teldevia.driver.module.main.mine.MineFragmentTest;
import com.teldevia.driver.module.main.mine.message.details.MessageDetailsActivity;
import com.teldevia.driver.module.order.list.DriverOrders;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendState;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    private static final String PHONE = "13800000001";

    @Rule
    public AppDriver app = new AppDriver();

    private JSONArray messagesAtTheServer(int pageType) {
        return app.server.state().messageList(app.server.state().driverByMobile(PHONE), 1, pageType);
    }

    /**
     * Follows the first child at each level until it meets a RecyclerView; there must be one on
     * that chain, and every view before it must be a ViewGroup.
     */
    private static RecyclerView listOf(View xRecyclerView) {
        for (View view = xRecyclerView; ; view = ((android.view.ViewGroup) view).getChildAt(0)) {
            if (view instanceof RecyclerView) {
                return (RecyclerView) view;
            }
        }
    }

    @Test
    public void pagesOpensAMessageMarksItReadAndClearsAll() {
        BackendState state = app.server.state();
        // Ten new messages plus the two the account already has make 12: a first page of ten and a
        // second page of two.
        for (int i = 1; i <= 10; i++) {
            state.sendSystemMessage(state.driverByMobile(PHONE), "通知" + i, "第" + i + "条通知的内容", null);
        }
        MessageActivity screen = MineFragmentTest.openFromMine(app, R.id.rl_message, MessageActivity.class);
        RecyclerView list = listOf(screen.findViewById(R.id.x_recycler_view));
        app.until("the first page", () -> list.getAdapter().getItemCount() == 10);
        // Scrolling to the last row of the first page loads the next page.
        list.smoothScrollToPosition(9);
        app.until("the second page", () -> list.getAdapter().getItemCount() == 12);
        assertTrue(DriverOrders.texts(screen).contains("系统消息"));

        list.scrollToPosition(0);
        app.idle(200);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // An unread message shows its status icon; opening it must mark it read at the server,
        // status 2, and hide the icon once the list updates.
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_status).getVisibility());
        String content = ((TextView) first.findViewById(R.id.tv_content)).getText().toString();
        first.performClick();
        app.next(MessageDetailsActivity.class);
        assertTrue(AppDriver.screenTexts().contains(content));
        app.until("read at the server", () -> messagesAtTheServer(2).stream()
                .anyMatch(m -> content.equals(((JSONObject) m).getString("content")) && ((JSONObject) m).getIntValue("status") == 2));
        app.until("read in the list", () ->
                list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_status).getVisibility() == View.GONE);

        // Clear-all asks for confirmation first; after the confirm, both the list and the server's
        // full list are empty.
        screen.findViewById(R.id.tx_head_right).performClick();
        assertTrue(AppDriver.screenTexts().contains("确定清空全部消息吗？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        app.until("the empty list", () -> DriverOrders.texts(screen).contains("暂无数据"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(messagesAtTheServer(2).isEmpty());
    }

    @Test
    public void deletingOneOnTheHomeListHidesItThereOnly() {
        MainActivity main = LoginSteps.logInToMain(app, PHONE, "123456");
        RecyclerView home = listOf(main.findViewById(R.id.x_recycler_view));
        app.until("the home messages", () -> AppDriver.screenTexts().contains("雨雪天气请减速慢行，注意行车安全。"));
        // The row count is kept so the test can check that exactly one row goes.
        int rows = home.getAdapter().getItemCount();
        View row = home.getChildAt(0);
        // Skips rows with no delete icon until it reaches a message row; the first pass reads
        // child 0 again.
        for (int i = 0; row.findViewById(R.id.img_delete) == null; i++) {
            row = home.getChildAt(i);
        }
        String content = ((TextView) row.findViewById(R.id.tv_content)).getText().toString();
        row.findViewById(R.id.img_delete).performClick();
        app.until("one row less", () -> home.getAdapter().getItemCount() == rows - 1);
        assertTrue(!AppDriver.screenTexts().contains(content));
        // The home list at the server loses the message while the full list keeps both, so the
        // delete only hides it on home.
        assertEquals(1, messagesAtTheServer(1).size());
        assertTrue(!content.equals(messagesAtTheServer(1).getJSONObject(0).getString("content")));
        assertEquals(2, messagesAtTheServer(2).size());
    }
}
