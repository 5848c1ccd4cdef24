/*
 * Integer codes 1 to 4 for a driver's business state, in the order of the block comment inside the
 * class.
 */
package com.teldevia.driver.config;

public class BizStatus {


/*1.	在线，带乘客，不可接单

1.	在线，可接单，未载客

1.	在线，未接单，在送的路上

1.	离线车，不可接单*/
    public static final int CARRY_PASSENGERS = 1;
    public static final int ORDER_RECEIVING = 2;

    public static final int EMPTY_DRIVING = 3;
    public static final int STOP_BUSINESS = 4;

}
