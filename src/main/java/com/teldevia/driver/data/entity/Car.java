/*
 * Plain mutable bean for a car drawn on the map: an id, latitude and longitude, a heading angle
 * and a drawable resource id. Nothing is validated, and every field starts as null or 0 until it
 * is set.
 */
package com.teldevia.driver.data.entity;

/**
 * 地图上画的车：id、位置、方向和图标
 */
public class Car {
    private String id;
    private double lat;
    private double lng;
    private float angle;
    /**
     * Android resource id; the default 0 is not a valid resource, so it must be set before the car
     * is drawn.
     */
    private int resId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
