/*
 * Wraps SweetAlertDialog so that a call chain such as new
 * ExSweetAlertDialog(context).setTitleText(..).setConfirmClickListener(..) keeps the subclass type
 * from start to end. Each override calls the base setter for its effect and then returns this. The
 * listener interface adapts the base callback by casting the dialog it receives back to this
 * class. The cast holds whenever the listener was set through this class's own setters.
 */
package com.cynemex.view.dialog;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * SweetAlertDialog whose setters return this type and whose click listeners receive it, so
 * subclasses and callers chain and handle the dialog without casts.
 */
public class ExSweetAlertDialog extends SweetAlertDialog {

    /**
     * The dialog kinds, each shown with the matching SweetAlertDialog icon.
     */
    public enum AlertDialogType {
        NORMAL_TYPE(SweetAlertDialog.NORMAL_TYPE),
        ERROR_TYPE(SweetAlertDialog.ERROR_TYPE);

        /**
         * The SweetAlertDialog type constant, which the two-argument constructor hands to the base
         * constructor.
         */
        private final int value;

        AlertDialogType(int value) {
            this.value = value;
        }
    }

    /**
     * Receives the dialog whose button was clicked. It is also a SweetAlertDialog listener, so the
     * base dialog calls it directly.
     */
    public interface OnSweetClickListener extends SweetAlertDialog.OnSweetClickListener {
        void onClick(ExSweetAlertDialog dialog);

        @Override
        default void onClick(SweetAlertDialog dialog) {
            // The cast needs the clicked dialog to be an ExSweetAlertDialog, as it is when the
            // listener was attached through this class.
            onClick((ExSweetAlertDialog) dialog);
        }
    }

    public ExSweetAlertDialog(Context context) {
        // A dialog built without a type uses NORMAL_TYPE.
        this(context, AlertDialogType.NORMAL_TYPE);
    }

    public ExSweetAlertDialog(Context context, AlertDialogType type) {
        super(context, type.value);
    }

    /**
     * The return type is covariant, so a chain can go on to this class's listener setters without
     * a cast.
     */
    @Override
    public ExSweetAlertDialog setTitleText(String text) {
        super.setTitleText(text);
        return this;
    }

    @Override
    public ExSweetAlertDialog setContentText(String text) {
        super.setContentText(text);
        return this;
    }

    @Override
    public ExSweetAlertDialog setConfirmText(String text) {
        super.setConfirmText(text);
        return this;
    }

    @Override
    public ExSweetAlertDialog setCancelText(String text) {
        super.setCancelText(text);
        return this;
    }

    @Override
    public ExSweetAlertDialog showCancelButton(boolean isShow) {
        super.showCancelButton(isShow);
        return this;
    }

    /**
     * Without a listener the confirm button closes the dialog.
     */
    public ExSweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        // The interface is itself a base listener, so the base dialog stores and calls it
        // directly, with no adapter object in between.
        super.setConfirmClickListener(listener);
        return this;
    }

    /**
     * Without a listener the cancel button closes the dialog.
     */
    public ExSweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        super.setCancelClickListener(listener);
        return this;
    }

    /**
     * Closes the dialog at once, without the closing animation; does nothing if it is not
     * showing.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
