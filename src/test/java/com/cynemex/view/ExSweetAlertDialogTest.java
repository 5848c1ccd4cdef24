package com.cynemex.view;

import android.app.Activity;
import android.app.Application;

import com.cynemex.view.dialog.ExSweetAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExSweetAlertDialogTest {

    @Test
    public void buttonsReachTheirListenersWithTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        List<ExSweetAlertDialog> dialogs = new ArrayList<>();
        ExSweetAlertDialog dialog = new ExSweetAlertDialog(activity, ExSweetAlertDialog.AlertDialogType.ERROR_TYPE)
                .setTitleText("权限申请失败")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setConfirmClickListener(d -> {
                    clicks.add("confirm");
                    dialogs.add(d);
                })
                .setCancelClickListener(d -> {
                    clicks.add("cancel");
                    d.dismissDialog();
                });
        dialog.show();

        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();

        assertEquals("[confirm, cancel]", clicks.toString());
        assertSame(dialog, dialogs.get(0));
        assertFalse(dialog.isShowing());
    }
}
