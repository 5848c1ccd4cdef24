/*
 * Root check that only looks for a file named su at fixed paths and runs no command. isRooted
 * returns true at the first path that exists and false when none of them does. Adding a path to
 * the list widens the check; the order of the paths changes only which one is found first.
 */
package com.teldevia.driver.util;

import java.io.File;

/**
 * Tells whether the device is rooted: a su binary in one of the places root tools install it.
 */
public class RootUtil {

    private static final String[] SU_PATHS = {
            "/system/bin/su",
            "/system/xbin/su",
            "/sbin/su",
            "/system/sbin/su",
            "/vendor/bin/su",
            "/su/bin/su",
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/system/bin/failsafe/su",
            "/system/sd/xbin/su"
    };

    private RootUtil() {
    }

    public static boolean isRooted() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
