/*
 * Stand-in for the AMap map SDK's helpers (com.amap.api.maps.AMapUtils), served by no registry.
 * calculateLineDistance is the great-circle (haversine) distance in metres on a sphere of the
 * Earth's mean radius.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class AMapUtils {

    private static final double EARTH_RADIUS_METRES = 6371008.8;

    private AMapUtils() {
    }

    public static float calculateLineDistance(LatLng start, LatLng end) {
        double startLatitude = Math.toRadians(start.latitude);
        double endLatitude = Math.toRadians(end.latitude);
        double deltaLatitude = endLatitude - startLatitude;
        double deltaLongitude = Math.toRadians(end.longitude - start.longitude);
        double a = Math.sin(deltaLatitude / 2) * Math.sin(deltaLatitude / 2)
                + Math.cos(startLatitude) * Math.cos(endLatitude)
                * Math.sin(deltaLongitude / 2) * Math.sin(deltaLongitude / 2);
        double angle = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return (float) (EARTH_RADIUS_METRES * angle);
    }
}
