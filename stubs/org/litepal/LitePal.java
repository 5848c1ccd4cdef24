/*
 * Stand-in for LitePal's entry point (org.litepal.LitePal), served by no registry. The app only
 * initialises it with its Application; the context is kept for LitePalApplication.getContext().
 * No database is opened: the app stores nothing through LitePal.
 */
package org.litepal;

import android.content.Context;

public final class LitePal {

    private LitePal() {
    }

    public static void initialize(Context context) {
        LitePalApplication.sContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }
}
