/*
 * Stand-in for KLog (com.socks.library), a logging helper that is served by no registry. It writes
 * to android.util.Log: each level as (Object msg) under the tag "KLog" and as (String tag,
 * Object... objects); a Throwable is logged with its stack trace; json pretty-prints a JSON text.
 */
package com.socks.library;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class KLog {

    private static final String DEFAULT_TAG = "KLog";
    private static final int JSON_INDENT = 4;

    private KLog() {
    }

    public static void d(Object msg) {
        print(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void d(String tag, Object... objects) {
        print(Log.DEBUG, tag, objects);
    }

    public static void i(Object msg) {
        print(Log.INFO, DEFAULT_TAG, msg);
    }

    public static void i(String tag, Object... objects) {
        print(Log.INFO, tag, objects);
    }

    public static void w(Object msg) {
        print(Log.WARN, DEFAULT_TAG, msg);
    }

    public static void w(String tag, Object... objects) {
        print(Log.WARN, tag, objects);
    }

    public static void e(Object msg) {
        print(Log.ERROR, DEFAULT_TAG, msg);
    }

    public static void e(String tag, Object... objects) {
        print(Log.ERROR, tag, objects);
    }

    public static void json(String json) {
        Log.d(DEFAULT_TAG, formatJson(json));
    }

    private static void print(int priority, String tag, Object... objects) {
        StringBuilder text = new StringBuilder();
        if (objects == null) {
            text.append("null");
        } else {
            for (int index = 0; index < objects.length; index++) {
                if (index > 0) {
                    text.append(' ');
                }
                text.append(toText(objects[index]));
            }
        }
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, text.toString());
    }

    private static String toText(Object object) {
        if (object instanceof Throwable) {
            return Log.getStackTraceString((Throwable) object);
        }
        return String.valueOf(object);
    }

    private static String formatJson(String json) {
        if (json == null) {
            return "null";
        }
        String trimmed = json.trim();
        try {
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed).toString(JSON_INDENT);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(JSON_INDENT);
            }
        } catch (JSONException e) {
            return "Invalid Json: " + json;
        }
        return "Invalid Json: " + json;
    }
}
