/*
 * Wraps one private SharedPreferences file with typed getters and setters, each write going
 * through its own editor and apply(). Objects pass through one Gson instance as JSON text under a
 * string key, so getObject reads what putObject wrote, and a null put removes the key.
 */
package com.cynemex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * The app's key-value store on one SharedPreferences file. Objects are kept as their JSON text.
 */
public class SP {

    private static final String TAG = "SP";
    private static final String FILE_NAME = "sp_data";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public SP(Context context) {
        // The application context keeps an SP from holding on to an activity; MODE_PRIVATE keeps
        // the file to this app.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // get right after a put already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * 0 when nothing is stored under key.
     */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * false when nothing is stored under key.
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * The object stored under key, or null when nothing is stored or the text no longer fits the
     * class.
     */
    public <T> T getObject(String key, Class<T> clazz) {
        // Read as raw text with a null default, so an absent key is told apart from stored JSON; a
        // value of another type stored under the key makes getString throw ClassCastException,
        // which is not caught here.
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "cannot read " + key + " as " + clazz.getName(), e);
            return null;
        }
    }

    /**
     * A null object removes the key.
     */
    public void putObject(String key, Object object) {
        if (object == null) {
            remove(key);
            return;
        }
        preferences.edit().putString(key, gson.toJson(object)).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
