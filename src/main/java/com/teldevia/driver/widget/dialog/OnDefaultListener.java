package com.teldevia.driver.widget.dialog;

/**
 * The two answers of a dialog made by DialogCreator.
 */
public interface OnDefaultListener {
    void onConfirm();

    void onCancel();
}
