/*
 * One shared instance keeps the last toast so the next can cancel it. Both show methods get their
 * Context from BaseApplication and drop the message with a debug log when the application has not
 * started.
 */
package com.cynemex.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import com.cynemex.base.BaseApplication;

/**
 * Short toasts on the application context. A new toast replaces the one still showing, so quick
 * messages do not queue up.
 */
public class ToastUtil {

    private static final String TAG = "ToastUtil";
    /**
     * Created eagerly; the toast field is shared by every caller.
     */
    private static final ToastUtil INSTANCE = new ToastUtil();

    private Toast toast;

    private ToastUtil() {
    }

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    /**
     * An empty message shows nothing.
     */
    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Context context = BaseApplication.getContext();
        if (context == null) {
            Logger.d(TAG, "no application yet, toast dropped: " + msg);
            return;
        }
        if (toast != null) {
            // Cancelling the showing toast before making the next one lets the new text appear at
            // once.
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showToastRes(@StringRes int msg) {
        Context context = BaseApplication.getContext();
        if (context == null) {
            Logger.d(TAG, "no application yet, toast dropped: " + msg);
            // The log prints the resource id, not its text, since there is no Context to resolve
            // it.
            return;
        }
        showToast(context.getString(msg));
    }
}
