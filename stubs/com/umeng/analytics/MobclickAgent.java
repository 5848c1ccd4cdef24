/*
 * Stand-in for Umeng's page-time tracking (com.umeng.analytics.MobclickAgent), served by no
 * registry. Nothing is tracked: onResume and onPause do nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
