/*
 * Stand-in for the AMap web services' route search (com.amap.api.services.route.RouteSearch),
 * served by no registry. There is no road data here: a driving route is one path of straight steps
 * from the start through the passed points to the target, its length their summed great-circle
 * length and its time that length at ROUTE_SPEED_KMH (the same plain speed as the stand-in
 * navigator). A missing start or target fails with AMapException.CODE_AMAP_INVALID_PARAMETER.
 */
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {

    public static final int DRIVING_SINGLE_DEFAULT = 0;

    /** Plain average speed that gives a route its time. */
    public static final int ROUTE_SPEED_KMH = 40;

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;
        private final List<List<LatLonPoint>> avoidPolygons;
        private final String avoidRoad;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.avoidPolygons = avoidPolygons;
            this.avoidRoad = avoidRoad;
        }
    }

    public RouteSearch(Context context) {
    }

    public DriveRouteResult calculateDriveRoute(DriveRouteQuery query) throws AMapException {
        if (query == null || query.fromAndTo == null || query.fromAndTo.from == null || query.fromAndTo.to == null) {
            throw new AMapException("无效的参数", AMapException.CODE_AMAP_INVALID_PARAMETER);
        }
        List<LatLonPoint> points = new ArrayList<>();
        points.add(query.fromAndTo.from);
        if (query.passedByPoints != null) {
            points.addAll(query.passedByPoints);
        }
        points.add(query.fromAndTo.to);
        List<DriveStep> steps = new ArrayList<>();
        float metres = 0f;
        for (int index = 1; index < points.size(); index++) {
            LatLonPoint start = points.get(index - 1);
            LatLonPoint end = points.get(index);
            metres += AMapUtils.calculateLineDistance(new LatLng(start.getLatitude(), start.getLongitude()),
                    new LatLng(end.getLatitude(), end.getLongitude()));
            steps.add(new DriveStep(Arrays.asList(start, end)));
        }
        long seconds = Math.round(metres / (ROUTE_SPEED_KMH / 3.6));
        DrivePath path = new DrivePath(metres, seconds, steps);
        return new DriveRouteResult(query.fromAndTo.from, query.fromAndTo.to, Collections.singletonList(path));
    }
}
