/*
 * Builds an ACTION_DIAL intent from a number or a string resource and starts it from any Context.
 */
package com.cynemex.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.StringRes;

/**
 * Opens the dialer with a number filled in. Nothing is dialled until the user confirms there, so
 * no call permission is needed.
 */
public class PhoneUtils {

    public static void call(Context context, String phone) {
        // A null number goes out as a bare "tel:" rather than "tel:null".
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone)));
        // The context may be the application's, which needs a new task to start an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Throws ActivityNotFoundException when no app on the device handles ACTION_DIAL; it is
        // not caught here.
        context.startActivity(intent);
    }

    public static void callPhoneRes(Context context, @StringRes int phone) {
        call(context, context.getString(phone));
    }
}
