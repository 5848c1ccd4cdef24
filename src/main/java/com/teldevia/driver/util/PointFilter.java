/*
 * Amount filter that judges each edit by the whole text it would produce. filter splices the
 * inserted part into the current text, isValid checks the point, the digits, the fraction length
 * and the limit, and filter accepts the edit by returning null. With pointLength 2 and maxValue
 * 10000, "12.43" passes, while "12.435" and "10000.5" fail.
 */
package com.teldevia.driver.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Amount input: digits with at most pointLength digits after the point and a value no greater
 * than maxValue. An edit that would break either rule is refused and the text stays as it was.
 * The no-argument form takes whole amounts only (no point), up to the same 10000.
 */
public class PointFilter implements InputFilter {

    private static final int DEFAULT_MAX_VALUE = 10000;

    private final int pointLength;
    private final int maxValue;

    public PointFilter() {
        this(0, DEFAULT_MAX_VALUE);
    }

    public PointFilter(int pointLength, int maxValue) {
        this.pointLength = pointLength;
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Deletions are judged too. With maxValue 100, deleting the point from "10.5" gives "105",
        // which is refused, so the point stays.
        if (isValid(result)) {
            return null;
        }
        // Refused: the replaced part of the old text is put back unchanged.
        return dest.subSequence(dstart, dend);
    }

    private boolean isValid(String text) {
        if (text.isEmpty()) {
            return true;
        }
        int point = text.indexOf('.');
        String whole = point < 0 ? text : text.substring(0, point);
        String fraction = point < 0 ? "" : text.substring(point + 1);
        // A point needs pointLength above zero and a digit before it. So ".5" is refused, and so
        // is any point in the no-argument form, while "5." passes with an empty fraction.
        if (point >= 0 && (pointLength <= 0 || whole.isEmpty())) {
            return false;
        }
        // A second point ends up in the fraction and fails the digit check.
        if (!isDigits(whole) || !isDigits(fraction) || fraction.length() > pointLength) {
            return false;
        }
        // Long enough whole parts exceed any int limit; checked by length before parsing.
        if (whole.length() > String.valueOf(maxValue).length()) {
            return false;
        }
        return Double.parseDouble(whole + (fraction.isEmpty() ? "" : "." + fraction)) <= maxValue;
    }

    private static boolean isDigits(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
