/*
 * Home screen's pending-order status and the uuid of the order it concerns.
 */
package com.teldevia.driver.data.entity;

/**
 * 首页订单状态（{apiPath}/status）：status 1 即将出发，2 待支付，3、4 提醒
 */
public class OrderHomeStatusEntity {
    public int status;
    public String orderUuid;
}
