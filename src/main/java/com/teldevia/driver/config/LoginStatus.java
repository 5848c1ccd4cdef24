/*
 * First-login codes 1 and 2 held as boxed Integer; comparing with an int unboxes them.
 */
package com.teldevia.driver.config;

public class LoginStatus {
    public static final Integer IS_FIRST = 1; //新司机
    public static final Integer IS_NOT_FIRST = 2; //老司机
}
