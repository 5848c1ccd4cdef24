/*
 * Turns possibly-null server values into display text or numbers without throwing on null or
 * malformed input; the string helpers all go through getValue.
 */
package com.cynemex.utils;

import java.util.Locale;

/**
 * Null-safe reading of server values for display.
 */
public class TypeUtils {

    /**
     * The value as text, or "" for null.
     */
    public static String getValue(Object value) {
        // String.valueOf uses toString, so a Double 3.0 shows as "3.0".
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * The text, or "" for null.
     */
    public static String getString(String value) {
        return getValue(value);
    }

    /**
     * The text, or "" for null.
     */
    public static String emptyIfNull(String value) {
        return getValue(value);
    }

    /**
     * A number or numeric text as int; null or other text gives 0.
     */
    public static int getInt(Object value) {
        if (value instanceof Number) {
            // intValue truncates: a Double 12.7 gives 12.
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                // Parsed as a double first so decimal texts work: " 12.7 " gives 12 and "-3.9"
                // gives -3; values beyond int range clamp to Integer.MIN_VALUE or MAX_VALUE, and
                // "NaN" gives 0.
                return (int) Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Numeric text as double; null or other text gives 0.
     */
    public static double parseDouble(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * An amount with one decimal, as the app shows fares: 23.46 gives "23.5", null gives "0.0".
     */
    public static String formatMoney(Double money) {
        // Locale.CHINA keeps the decimal separator a dot whatever the device language.
        return String.format(Locale.CHINA, "%.1f", money == null ? 0 : money);
    }
}
