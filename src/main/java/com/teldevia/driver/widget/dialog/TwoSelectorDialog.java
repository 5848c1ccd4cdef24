package com.teldevia.driver.widget.dialog;

import android.content.Context;

import com.cynemex.view.dialog.ExSweetAlertDialog;

/**
 * 双按钮选择框: a title, an optional content (null hides it), a cancel button on the left and a
 * confirm button on the right, each reporting to its click listener. Without a listener a
 * button just closes the dialog.
 */
public class TwoSelectorDialog extends ExSweetAlertDialog {

    public TwoSelectorDialog(Context context, String title, String content) {
        this(context, title, content, "取消", "确定");
    }

    public TwoSelectorDialog(Context context, String title, String content, String cancelText, String confirmText) {
        super(context);
        setTitleText(title);
        setContentText(content);
        setCancelText(cancelText);
        setConfirmText(confirmText);
        showCancelButton(true);
    }
}
