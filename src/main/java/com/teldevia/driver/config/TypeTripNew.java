/*
 * Trip type codes 1 to 5 with one helper that picks out the two rental codes.
 */
package com.teldevia.driver.config;

public class TypeTripNew {

    public static final int USE_CAR = 1; //用车

    public static final int DAILY_RENT = 2; //天租

    public static final int HALF_DAY_RENT = 3; //半天租

    public static final int AIRPORT_DROP_OFF = 4; // 送机

    public static final int AIRPORT_PICKUP = 5; // 接机

    /**
     * True only for 2 or 3. For example, isRent(4) is false, and unknown values such as 0 also
     * return false.
     */
    public static boolean isRent(int type) {
        if (type == DAILY_RENT || type == HALF_DAY_RENT) {
            return true;
        }
        return false;
    }
}
