/*
 * Compact order row shared by the appointment list, the order pool and the order list. planTrip is
 * a double here, while OrderEntity keeps it as text.
 */
package com.teldevia.driver.data.entity;

/**
 * 订单列表项（预约列表、订单池、订单列表）
 */
public class OrderSummaryEntity {

    public String uuid;
    public Integer mainStatus;
    public Integer subStatus;
    public Double totalFare;
    public Integer typeTripNew;
    public Integer typeTimeNew;
    public long deparTime;              //出发时间（毫秒）
    public String originAddress;
    public String destAddress;
    public double planTrip;             //预估里程（公里）
}
