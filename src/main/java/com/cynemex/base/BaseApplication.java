/*
 * Keeps a static reference to the running application, set in onCreate, so static helpers such as
 * ToastUtil can get a Context; the manifest must name this class or a subclass for it to be set.
 */
package com.cynemex.base;

import android.app.Application;
import android.content.Context;

/**
 * Application base of the library. It keeps the running application, so the library's helpers
 * (toasts) reach a Context without one being passed in.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Null until the application's onCreate has run.
     */
    public static Context getContext() {
        return instance;
    }
}
