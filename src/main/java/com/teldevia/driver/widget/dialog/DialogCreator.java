package com.teldevia.driver.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.cynemex.view.dialog.ExSweetAlertDialog;

/**
 * Builds the app's standard dialogs.
 */
public class DialogCreator {

    private DialogCreator() {
    }

    /**
     * A question with 确定 and, when cancelable, 取消. A dialog that is not cancelable has no
     * cancel button and cannot be closed with Back or a touch outside, so only confirming ends it.
     * The listener decides when the dialog closes.
     */
    public static Dialog createConfirmDialog(Context context, String message, boolean cancelable,
                                             OnDefaultListener listener) {
        TwoSelectorDialog dialog = new TwoSelectorDialog(context, message, null);
        dialog.setConfirmClickListener((ExSweetAlertDialog d) -> listener.onConfirm());
        dialog.setCancelClickListener((ExSweetAlertDialog d) -> listener.onCancel());
        if (!cancelable) {
            // A cancel text would bring the cancel button back when the dialog is created.
            dialog.setCancelText(null);
            dialog.showCancelButton(false);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }
}
