/*
 * Today's summary for the home screen; every field is boxed, so each one may be null.
 */
package com.teldevia.driver.data.entity;

/**
 * 首页今日统计（token/order/taxi/home）
 */
public class HomeEntity {
    public Long orderCount;    //今日订单数
    public Double orderIncome;    //今日流水
    public Long onlineTime;    //今日在线时长（分钟）
}
