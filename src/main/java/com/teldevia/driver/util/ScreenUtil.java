/*
 * Static queries on system services about the screen and this app's processes, plus a timed screen
 * wake. Each method fetches its service anew. A missing service gives a fixed answer: not locked,
 * not on, not in the background, no service running, no wake.
 */
package com.teldevia.driver.util;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import java.util.List;

/**
 * Screen and process state: locked, on, app in the background, a service running, and waking
 * the screen for a pushed order.
 */
public class ScreenUtil {

    /**
     * How long wakeUpScreen keeps the screen lit.
     */
    private static final long WAKE_MILLIS = 10 * 1000L;

    private ScreenUtil() {
    }

    /**
     * True while the keyguard (lock screen) is showing.
     */
    public static boolean isScreenLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }

    public static boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isInteractive();
    }

    /**
     * True when no process of this app is in the foreground, so the driver cannot see it.
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // A null process list counts as background, and so does a list with no process named after
        // the package. Only a matching process at IMPORTANCE_FOREGROUND counts as foreground, so a
        // visible process of lower importance still counts as background.
        if (processes == null) {
            return true;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named exactly after the package is checked; a secondary process
            // named with a ":suffix" is ignored.
            if (process.processName.equals(packageName)) {
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    /**
     * Whether a service of this app with the given full class name is running.
     */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String serviceClassName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        // Only class names are compared. On newer Android, getRunningServices returns just the
        // caller's own services, which are the ones this method asks about.
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : services) {
            if (service.service.getClassName().equals(serviceClassName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lights the screen for a few seconds (a timed wake lock that releases itself).
     */
    @SuppressWarnings("deprecation")
    public static void wakeUpScreen(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A screen that is already interactive gets no lock, so nothing is taken while the driver
        // is using the phone.
        if (powerManager == null || powerManager.isInteractive()) {
            return;
        }
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "driver:wake");
        // The timeout releases the lock after WAKE_MILLIS. The lock is not stored anywhere, so
        // there is no release call to make.
        wakeLock.acquire(WAKE_MILLIS);
    }
}
