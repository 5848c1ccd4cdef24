/*
 * Stand-in for the AMap web services' driving step (com.amap.api.services.route.DriveStep), served
 * by no registry. Holds the points of the step's line.
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DriveStep {

    private final List<LatLonPoint> polyline;

    DriveStep(List<LatLonPoint> polyline) {
        this.polyline = new ArrayList<>(polyline);
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
