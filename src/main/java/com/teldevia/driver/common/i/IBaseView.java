/*
 * View contract for an activity check, a cancelable-or-not progress dialog, and toasts by text or
 * string resource id.
 */
package com.teldevia.driver.common.i;

import android.support.annotation.StringRes;

public interface IBaseView<T> {

    boolean isActive();

    void showProgressDialog(boolean cancelable);

    void dismissProgressDialog();

    void showToast(String text);

    void showToastRes(@StringRes int textRes);
}
