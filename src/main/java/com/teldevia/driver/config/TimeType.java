/*
 * Codes 1 to 5 that differ from TypeTripNew (DAILY_RENT is 3 here, 2 there).
 */
package com.teldevia.driver.config;

/**
 * 用车时间类型
 */
public interface TimeType {

    int REALTIME = 1;
    int APPOINTMENT = 2;
    int DAILY_RENT = 3;
    int HALF_DAY_RENT = 4;
    int AIRPORT_DROP_OFF = 5;

}
