/*
 * Robolectric tests build the app's dialogs on a themed Activity and show them, then click buttons
 * found by the SweetAlert library's ids. Each listener appends a label to a shared list, and the
 * list's final text proves which listeners ran, in what order and how often.
 */
package com.teldevia.driver.widget;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.Button;

import com.teldevia.driver.widget.dialog.ConfirmDialog;
import com.teldevia.driver.widget.dialog.DialogCreator;
import com.teldevia.driver.widget.dialog.OnDefaultListener;
import com.teldevia.driver.widget.dialog.TwoSelectorDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Each button of the app's dialogs reaches its own listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogCallbacksTest {

    private Activity activity;
    /**
     * Labels appended by the listeners. JUnit makes a new instance for each test method, so the
     * list starts empty in every test.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        activity.setTheme(android.R.style.Theme_DeviceDefault_Light);
    }

    /**
     * Views are only found after show() has built the dialog's content. Before that, findViewById
     * gives null and the click throws, which is why every test shows the dialog first.
     */
    private static void click(Dialog dialog, int id) {
        ((Button) dialog.findViewById(id)).performClick();
    }

    @Test
    public void twoSelectorDialogReportsLeftAsCancelAndRightAsConfirm() {
        // The third argument is the label checked on the cancel button further down. So the
        // left-hand text ends up on SweetAlert's cancel button, and the fourth goes to confirm.
        TwoSelectorDialog dialog = new TwoSelectorDialog(activity, "提醒", null, "稍后", "查看");
        dialog.setConfirmClickListener(d -> calls.add("confirm"))
                .setCancelClickListener(d -> calls.add("cancel"));
        dialog.show();
        click(dialog, cn.pedant.SweetAlert.R.id.cancel_button);
        click(dialog, cn.pedant.SweetAlert.R.id.confirm_button);
        // Each click appended exactly one label, in click order. This shows neither button also
        // fires the other's listener.
        assertEquals("[cancel, confirm]", calls.toString());
        assertEquals("稍后", ((Button) dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button)).getText().toString());
    }

    @Test
    public void confirmDialogHasOnlyItsConfirmButton() {
        ConfirmDialog dialog = new ConfirmDialog(activity, "封号", "账号被封", "确认");
        dialog.setConfirmClickListener(d -> calls.add("confirm"));
        dialog.show();
        // isShown is false when the button or any ancestor is not visible, so the check only
        // proves the cancel button can't be seen.
        assertFalse(dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).isShown());
        click(dialog, cn.pedant.SweetAlert.R.id.confirm_button);
        assertEquals("[confirm]", calls.toString());
    }

    @Test
    public void createdConfirmDialogAnswersThroughItsListener() {
        // With false passed here, the created dialog is expected to show no cancel button.
        Dialog dialog = DialogCreator.createConfirmDialog(activity, "确定退出登录？", false, new OnDefaultListener() {
            @Override
            public void onConfirm() {
                calls.add("confirm");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        });
        dialog.show();
        assertFalse(dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).isShown());
        click(dialog, cn.pedant.SweetAlert.R.id.confirm_button);
        // Only onConfirm ran; a confirm click never reaches onCancel.
        assertEquals("[confirm]", calls.toString());
    }
}
