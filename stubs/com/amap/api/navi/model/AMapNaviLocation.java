/*
 * Stand-in for the AMap navigation SDK's vehicle position (com.amap.api.navi.model.AMapNaviLocation),
 * served by no registry. Holds the coordinate and the heading (degrees from north).
 */
package com.amap.api.navi.model;

public class AMapNaviLocation {

    /**
     * Only two fields; AMap's also has speed and accuracy.
     */
    private final NaviLatLng coord;
    private final float bearing;

    public AMapNaviLocation(NaviLatLng coord, float bearing) {
        this.coord = coord;
        this.bearing = bearing;
    }

    public NaviLatLng getCoord() {
        return coord;
    }

    public float getBearing() {
        return bearing;
    }
}
