/*
 * Stand-in for LitePal's application holder (org.litepal.LitePalApplication), served by no
 * registry. getContext() gives the context handed to LitePal.initialize, and fails as LitePal does
 * when nothing has been initialised.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    static Context sContext;

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("Application context is null. Call LitePal.initialize(Context) first.");
        }
        return sContext;
    }
}
