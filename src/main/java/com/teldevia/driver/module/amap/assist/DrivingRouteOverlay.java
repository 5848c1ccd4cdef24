/*
 * The constructor converts the start and end points once. addToMap then builds one polyline that
 * runs through every step's points, adds optional pins, and records all it drew in routeLine and
 * markers. removeFromMap removes exactly those. Both visibility flags are read only inside
 * addToMap, so they must be set before it is called.
 */
package com.teldevia.driver.module.amap.assist;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.teldevia.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线: draws a driving path as one line from start to end through every step of the path,
 * with optional pins at each step's start (node icons) and at the via points (through points).
 * addToMap draws it; removeFromMap takes off everything it drew.
 */
public class DrivingRouteOverlay {

    /**
     * Line colour and width in pixels, the same for every overlay.
     */
    private static final int ROUTE_COLOR = Color.parseColor("#27b5fd");
    private static final float ROUTE_WIDTH = 18f;

    private final Context context;
    private final AMap map;
    private final DrivePath drivePath;
    private final LatLng startPoint;
    private final LatLng endPoint;
    private final List<LatLonPoint> throughPoints;
    /**
     * Both default to true, so pins are drawn unless switched off beforehand.
     */
    private boolean nodeIconVisible = true;
    private boolean throughPointIconVisible = true;
    private Polyline routeLine;
    /**
     * Every pin added is kept here so that removeFromMap can take each one off the map.
     */
    private final List<Marker> markers = new ArrayList<>();

    public DrivingRouteOverlay(Context context, AMap map, DrivePath drivePath, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPoints) {
        this.context = context;
        this.map = map;
        this.drivePath = drivePath;
        // Converted here, so a null start or end throws at construction rather than during
        // drawing.
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(end);
        this.throughPoints = throughPoints;
    }

    public void setNodeIconVisibility(boolean visible) {
        this.nodeIconVisible = visible;
    }

    public void setThroughPointIconVisibility(boolean visible) {
        this.throughPointIconVisible = visible;
    }

    public void addToMap() {
        PolylineOptions options = new PolylineOptions().width(ROUTE_WIDTH).color(ROUTE_COLOR);
        // The line always begins at the given start, even when the first step's points begin
        // elsewhere.
        options.add(startPoint);
        for (DriveStep step : drivePath.getSteps()) {
            List<LatLonPoint> points = step.getPolyline();
            // A step with no points adds neither line points nor a pin.
            if (points == null || points.isEmpty()) {
                continue;
            }
            for (LatLonPoint point : points) {
                options.add(toLatLng(point));
            }
            if (nodeIconVisible) {
                // Each step's pin sits on that step's first point and uses the start-pin image.
                addPin(toLatLng(points.get(0)), R.drawable.public_pic_qidian);
            }
        }
        // Added after all steps, so the line always ends at the given end.
        options.add(endPoint);
        // Kept so removeFromMap can take the line off later.
        routeLine = map.addPolyline(options);

        // A null list of through points just means no through pins; the via points are not added
        // to the line itself.
        if (throughPointIconVisible && throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                addPin(toLatLng(point), R.drawable.public_pic_zhongdian);
            }
        }
    }

    public void removeFromMap() {
        // The null check lets a call before addToMap, or a second call, skip the line without
        // failing.
        if (routeLine != null) {
            routeLine.remove();
            routeLine = null;
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        // Cleared so a later addToMap starts with only its own pins.
        markers.clear();
    }

    private void addPin(LatLng position, int iconRes) {
        // The icon is decoded from resources again for every pin.
        markers.add(map.addMarker(new MarkerOptions().position(position)
                .icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(context.getResources(), iconRes)))));
    }

    /**
     * Copies the latitude and longitude into the map's LatLng type.
     */
    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
