/*
 * Checks the feedback page reached through the mine tab and the help center. A sent text must
 * reach the server and the page's list, while blank, emoji and overlong input are handled in the
 * field itself. feedbacksAtTheServer reads the account's first page of feedback from BackendState,
 * so each test compares the screen with the server.
 */
package com.teldevia.driver.module.main.mine.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.module.main.mine.MineFragmentTest;
import com.teldevia.driver.module.main.mine.help.feedback.FeedbackActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private static final String PHONE = "13800000001";

    @Rule
    public AppDriver app = new AppDriver();

    private JSONArray feedbacksAtTheServer() {
        return app.server.state().feedbackList(app.server.state().driverByMobile(PHONE), 1);
    }

    /** The help center's 意见反馈 row, tapped once the FAQ has loaded. */
    private FeedbackActivity openFeedback() {
        HelpCenterActivity help = MineFragmentTest.openFromMine(app, R.id.rl_help, HelpCenterActivity.class);
        app.until("the FAQ", () -> AppDriver.screenTexts().contains("如何开始听单？"));
        help.findViewById(R.id.rl_advice_feedback).performClick();
        return app.next(FeedbackActivity.class);
    }

    @Test
    public void sentFeedbackReachesTheServerAndTheList() {
        FeedbackActivity screen = openFeedback();
        EditText content = screen.findViewById(R.id.et_content);
        content.setText("接单提示音太小");
        screen.findViewById(R.id.btn_push).performClick();
        app.until("the success toast", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        app.until("the list to show it", () -> list.getChildCount() == 1);
        String texts = AppDriver.screenTexts();
        // After sending, the counter is back to 0/100 and the list under 我的反馈 holds the text.
        assertTrue(texts, texts.contains("0/100\n提交\n我的反馈\n接单提示音太小\n"));
        // The server stores the sent text both as the title and as the content.
        assertEquals("接单提示音太小", feedbacksAtTheServer().getJSONObject(0).getString("title"));
        assertEquals("接单提示音太小", feedbacksAtTheServer().getJSONObject(0).getString("content"));
        assertEquals("", content.getText().toString());
    }

    @Test
    public void blankTextIsRefusedEmojiAreDroppedAndTextStopsAt100() {
        FeedbackActivity screen = openFeedback();
        EditText content = screen.findViewById(R.id.et_content);
        content.setText("   ");
        screen.findViewById(R.id.btn_push).performClick();
        // Blank input is refused on the device: after half a second the toast says so and the
        // server holds no feedback.
        app.idle(500);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(feedbacksAtTheServer().isEmpty());

        // The escaped characters are emoji; the field drops them on setText and keeps only the
        // Chinese text.
        content.setText("好评\uD83D\uDE00车况\u2764\uFE0F不错");
        assertEquals("好评车况不错", content.getText().toString());

        // Thirteen copies of ten characters make 130; the field keeps the first 100 and the
        // counter reads 100/100.
        StringBuilder tooLong = new StringBuilder();
        for (int i = 0; i < 13; i++) {
            tooLong.append("一二三四五六七八九十");
        }
        content.setText(tooLong);
        assertEquals(tooLong.substring(0, 100), content.getText().toString());
        assertEquals("100/100", ((TextView) screen.findViewById(R.id.tv_account)).getText().toString());
    }
}
