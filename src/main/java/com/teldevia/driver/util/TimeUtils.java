/*
 * Static helpers that turn epoch milliseconds into date or date-and-time text; each call builds
 * its own SimpleDateFormat, so no formatter is shared between threads.
 */
package com.teldevia.driver.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the epoch-millisecond times the server sends (comment dates, message and withdrawal
 * times) in the device's time zone.
 */
public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * e.g. 2019-03-07
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /**
     * e.g. 2019-03-07 08:05
     */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
