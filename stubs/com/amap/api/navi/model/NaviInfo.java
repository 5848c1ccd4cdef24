/*
 * Stand-in for the AMap navigation SDK's progress info (com.amap.api.navi.model.NaviInfo), served
 * by no registry. Holds the distance (metres) and time (seconds) left on the route.
 */
package com.amap.api.navi.model;

public class NaviInfo {

    /**
     * Only remaining totals; AMap's NaviInfo also gives road names, icons.
     */
    private final int pathRetainDistance;
    private final int pathRetainTime;

    public NaviInfo(int pathRetainDistance, int pathRetainTime) {
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
    }

    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    public int getPathRetainTime() {
        return pathRetainTime;
    }
}
