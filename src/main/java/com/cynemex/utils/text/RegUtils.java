/*
 * Checks phone and password input against precompiled patterns, returning false for null.
 */
package com.cynemex.utils.text;

import java.util.regex.Pattern;

/**
 * Input checks for the account screens.
 */
public class RegUtils {

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 8 to 16 letters and digits with at least one of each.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{8,16}$");

    public static boolean isMobileNumber(String phone) {
        // matches() checks the whole text: "13812345678" passes, "12812345678" fails on its second
        // digit and a 12-digit number fails on length.
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isValidPassword(String password) {
        // "abc12345" passes; "abcdefgh" fails for lacking a digit, and a symbol such as "_"
        // anywhere fails.
        return password != null && PASSWORD.matcher(password).matches();
    }
}
