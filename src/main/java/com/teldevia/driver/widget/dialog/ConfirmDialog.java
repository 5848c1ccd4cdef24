package com.teldevia.driver.widget.dialog;

import android.content.Context;

import com.cynemex.view.dialog.ExSweetAlertDialog;

/**
 * 单按钮提示框: a title, an optional content (null hides it) and one confirm button. Without a
 * confirm listener the button just closes the dialog.
 */
public class ConfirmDialog extends ExSweetAlertDialog {

    public ConfirmDialog(Context context, String title, String content, String confirmText) {
        super(context);
        setTitleText(title);
        setContentText(content);
        setConfirmText(confirmText);
        showCancelButton(false);
    }
}
