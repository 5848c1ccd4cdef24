/*
 * Formats epoch times and dates as Chinese month-day texts and names the weekday, building a new
 * SimpleDateFormat for each call so no formatter is shared between threads.
 */
package com.cynemex.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts in the device's time zone.
 */
public class DateUtil {

    private static final String DATE_PATTERN = "MM月dd日";
    private static final String TIME_PATTERN = "MM月dd日 HH:mm";
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Month and day of an epoch-millisecond time, e.g. "03月05日".
     */
    public static String formatDate(long millis) {
        return formatDate(new Date(millis), DATE_PATTERN);
    }

    /**
     * Month, day and clock time of an epoch-millisecond time, e.g. "03月05日 14:30".
     */
    public static String formatTime(long millis) {
        return formatDate(new Date(millis), TIME_PATTERN);
    }

    /**
     * The day of the week, e.g. "星期三".
     */
    public static String describeDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so subtracting SUNDAY gives 0..6; a
        // Wednesday gives 4 - 1 = 3.
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY];
    }
}
