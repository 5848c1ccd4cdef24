/*
 * Thin switch over android.util.Log: d drops its line while debug is false, e always writes.
 */
package com.cynemex.utils;

import android.util.Log;

/**
 * Log output of the library. Debug lines are written only while debug is on; errors always.
 */
public class Logger {

    /**
     * Starts true, so debug lines are written until setDebug(false) is called.
     */
    private static boolean debug = true;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
