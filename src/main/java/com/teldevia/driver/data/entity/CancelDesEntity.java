/*
 * Holds the single text shown as the cancellation description for an order.
 */
package com.teldevia.driver.data.entity;

/**
 * 取消订单说明（order/cancelDescription）
 */
public class CancelDesEntity {
    public String content;
}
