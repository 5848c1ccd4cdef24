/*
 * Message filter codes 1 to 4, as listed in the comment above the class.
 */
package com.teldevia.driver.config;

//消息类型 （1:全部消息，2:实时订单,3:预约订单,4:租车订单）
public class RemindType {
    public static final int ALL = 1;
    public static final int REALTIME = 2;
    public static final int APPOINT = 3;
    public static final int RENT = 4;

}
