/*
 * Duty codes are held as strings, not ints, so compare them with equals.
 */
package com.teldevia.driver.config;

public class DutyStatus {

    public static final String OFF_DUTY = "1";
    public static final String ON_DUTY = "2";
}
