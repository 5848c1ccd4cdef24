/*
 * Checks the listening settings screen. The driver chooses a remind type in the ss_config group,
 * picks start and end times in dialog pickers, and saves. The test server keeps the saved setting
 * per mobile as a space-separated type, start and end. open() logs in only once and keeps the main
 * screen, so reopening the settings shows what was saved. pick() drives the time dialog by walking
 * its view tree to find the pickers and the confirm button.
 */
package com.teldevia.driver.module.order.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.module.login.LoginSteps;
import com.teldevia.driver.module.main.MainActivity;
import com.teldevia.driver.widget.select.SelectView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderSettingJobTest {
    @Rule
    public AppDriver app = new AppDriver();

    /**
     * Holds the logged-in main screen between open() calls, so the second call skips logging in
     * again and reopens the same screen.
     */
    private MainActivity main;

    /** The duty panel's 听单设置 opens the listening settings. */
    private OrderSettingActivity open() {
        if (main == null) {
            main = LoginSteps.logInToMain(app, "13800000001", "123456");
        }
        main.findViewById(R.id.tv_setting).performClick();
        app.idle(100);
        // The settings screen is awaited only after 100 ms of idle time following the click.
        return app.next(OrderSettingActivity.class);
    }

    /** Opens the time picker of the given field, sets day and hour (-1 leaves them) and confirms. */
    private static void pick(OrderSettingActivity screen, int field, int day, int hour) {
        screen.findViewById(field).performClick();
        // pick() takes the latest shown dialog, so the field's click above must open it before
        // this call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        all(dialog.getWindow().getDecorView(), views);
        int picker = 0;
        for (View view : views) {
            if (view instanceof NumberPicker) {
                // The counter is incremented inside the comparison. The first picker gets day and
                // the second gets hour. Any later picker gets -1, which the check below skips.
                // Passing -1 as day or hour leaves that picker at its current value too, so
                // pick(screen, f, 1, 9) sets only 1 and 9.
                int value = picker++ == 0 ? day : picker == 2 ? hour : -1;
                if (value >= 0) {
                    ((NumberPicker) view).setValue(value);
                }
            }
        }
        for (View view : views) {
            // The pickers are set first, and then every view whose text is "确定" is clicked, so the
            // dialog confirms with the chosen values.
            if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
                view.performClick();
            }
        }
    }

    /**
     * Collects a view and all of its descendants depth-first, parent before children, so the
     * pickers are met in layout order.
     */
    private static void all(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String text(OrderSettingActivity screen, int field) {
        // Takes the SelectView's first child as the TextView that shows the chosen time. A field
        // that was never set reads "".
        return ((TextView) ((SelectView) screen.findViewById(field)).getChildAt(0)).getText().toString();
    }

    @Test
    public void savesTheSettingAtTheStandInAndShowsItOnReopen() {
        OrderSettingActivity screen = open();
        ViewGroup types = screen.findViewById(R.id.ss_config);
        // Index 1 of the group is saved as remind type "3", as checked below; index 2 is saved as
        // "4" in the next test.
        types.getChildAt(1).performClick();
        pick(screen, R.id.sv_start, 1, 9);
        pick(screen, R.id.sv_end, 1, 18);
        String start = text(screen, R.id.sv_start);
        String end = text(screen, R.id.sv_end);
        screen.findViewById(R.id.tv_complete).performClick();
        app.until("saved and closed", screen::isFinishing);
        String[] saved = app.server.remind("13800000001").split(" ");
        assertEquals("3", saved[0]);
        // Day 1 at hour 9 and day 1 at hour 18 lie 9 hours apart, so end minus start is 9 × 60 ×
        // 60,000 = 32,400,000 ms.
        assertEquals(9 * 60 * 60_000L, Long.parseLong(saved[2]) - Long.parseLong(saved[1]));
        assertTrue(LoginSteps.spoken().contains("完成设置"));

        // The same main screen opens the settings again. The second choice must show as selected,
        // and both times must read as they did before saving.
        OrderSettingActivity again = open();
        ViewGroup shown = again.findViewById(R.id.ss_config);
        assertTrue(shown.getChildAt(1).isSelected());
        assertEquals(start, text(again, R.id.sv_start));
        assertEquals(end, text(again, R.id.sv_end));
    }

    @Test
    public void savesTheThirdChoiceAsRemindType4() {
        OrderSettingActivity screen = open();
        ((ViewGroup) screen.findViewById(R.id.ss_config)).getChildAt(2).performClick();
        screen.findViewById(R.id.tv_complete).performClick();
        app.until("saved and closed", screen::isFinishing);
        assertEquals("4", app.server.remind("13800000001").split(" ")[0]);
    }

    @Test
    public void refusesAnEndWhenTheStartIsTooFarAhead() {
        OrderSettingActivity screen = open();
        // With the start set to day 2 at hour 23, tapping the end field gives the 3-day toast
        // instead of a usable end, and the end text stays empty.
        pick(screen, R.id.sv_start, 2, 23);
        screen.findViewById(R.id.sv_end).performClick();
        assertEquals("预约设置时间只能在3天内", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(screen, R.id.sv_end));
    }
}
