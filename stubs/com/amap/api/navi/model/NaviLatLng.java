/*
 * Stand-in for the AMap navigation SDK's coordinate (com.amap.api.navi.model.NaviLatLng), served by
 * no registry. Holds a latitude and a longitude in degrees.
 */
package com.amap.api.navi.model;

public class NaviLatLng {

    private final double latitude;
    private final double longitude;

    public NaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
