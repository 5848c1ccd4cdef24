/*
 * Stand-in for the AMap map SDK's line on the map (com.amap.api.maps.model.Polyline), served by no
 * registry. Holds its points; remove() takes it off the map that holds it.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<Polyline> owner;
    private final List<LatLng> points;

    /**
     * Made by the map, with the list of lines it holds.
     */
    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.owner = owner;
        this.points = new ArrayList<>(options.getPoints());
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        owner.remove(this);
    }
}
