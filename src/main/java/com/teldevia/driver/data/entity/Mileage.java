/*
 * Bean for one order's distance travelled so far and the point where it was recorded. It has only
 * getters and setters, and does no distance arithmetic. Every field stays null or 0 until set.
 */
package com.teldevia.driver.data.entity;

/**
 * 订单已行驶的里程及记录时的位置，按订单 uuid 存入 SP
 */
public class Mileage {
    private String orderUuid;
    private double mileage;
    private LatLngPoint latLngPoint;

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public LatLngPoint getLatLngPoint() {
        return latLngPoint;
    }

    public void setLatLngPoint(LatLngPoint latLngPoint) {
        this.latLngPoint = latLngPoint;
    }
}
