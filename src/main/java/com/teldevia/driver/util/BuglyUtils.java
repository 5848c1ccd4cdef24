/*
 * Configures Bugly: init sets Beta's icons, automatic upgrade checks and the one activity allowed
 * to show upgrade prompts, then starts Bugly. After that, checkUpgrade can run a check the driver
 * asked for.
 */
package com.teldevia.driver.util;

import android.app.Activity;
import android.content.Context;

import com.teldevia.driver.BuildConfig;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

/**
 * Crash reporting and in-app upgrade through Bugly.
 */
public class BuglyUtils {

    private BuglyUtils() {
    }

    /**
     * Starts Bugly with the app's Bugly id. The upgrade notice uses iconRes and may be shown only
     * on upgradeActivity (the main screen), so it never covers login or a trip.
     */
    public static void init(Context context, String appId, int iconRes, Class<? extends Activity> upgradeActivity) {
        // The Beta settings are assigned before Bugly.init, so they are already in place when it
        // starts and checks automatically.
        Beta.largeIconId = iconRes;
        Beta.smallIconId = iconRes;
        Beta.autoCheckUpgrade = true;
        // The contains check stops a repeated init from adding the same activity twice.
        if (!Beta.canShowUpgradeActs.contains(upgradeActivity)) {
            Beta.canShowUpgradeActs.add(upgradeActivity);
        }
        // The application context is passed so no activity is held. The third argument turns on
        // Bugly's debug mode in debug builds only.
        Bugly.init(context.getApplicationContext(), appId, BuildConfig.DEBUG);
    }

    /**
     * 检查更新，asked for by the user: Bugly tells the result, including "already the latest".
     */
    public static void checkUpgrade() {
        Beta.checkUpgrade(true, false);
    }
}
