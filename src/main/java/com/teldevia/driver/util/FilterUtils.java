/*
 * Checks typed text. isIdCard returns false for null or empty input and otherwise matches the
 * whole string, so a 16-digit entry fails.
 */
package com.teldevia.driver.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks on what the driver typed.
 */
public class FilterUtils {

    /**
     * 身份证号：15 digits (first generation), or 17 digits and a digit or X.
     */
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    private FilterUtils() {
    }

    public static boolean isIdCard(String idCard) {
        return !TextUtils.isEmpty(idCard) && ID_CARD.matcher(idCard).matches();
    }
}
