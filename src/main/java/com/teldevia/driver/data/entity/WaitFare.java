/*
 * Waiting fee and the seconds waited so far, each with a getter.
 */
package com.teldevia.driver.data.entity;

/**
 * 等待费（order/waitFare）
 */
public class WaitFare {
    public double waitFare;    //等待费（元）
    public int waitTime;    //已等待时间（秒）

    public double getWaitFare() {
        return waitFare;
    }

    public int getWaitTime() {
        return waitTime;
    }
}
