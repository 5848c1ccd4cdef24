/*
 * Wraps the count of orders available to grab.
 */
package com.teldevia.driver.data.entity;

/**
 * 可抢订单数（order/getFreshAppointmentCount）
 */
public class CanGrapOrdersEntity {
    public int orderCount;

    public int getOrderCount() {
        return orderCount;
    }
}
