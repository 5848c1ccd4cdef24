/*
 * Stand-in for the AMap map SDK's marker on the map (com.amap.api.maps.model.Marker), served by no
 * registry. Holds what its MarkerOptions gave it and the moves made since; remove() takes it off
 * the map that holds it.
 */
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {

    private final List<Marker> owner;
    private final String title;
    private final BitmapDescriptor icon;
    private LatLng position;
    private float rotateAngle;

    /**
     * Made by the map, with the list of markers it holds.
     */
    public Marker(MarkerOptions options, List<Marker> owner) {
        this.owner = owner;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
        this.rotateAngle = options.getRotateAngle();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public String getTitle() {
        return title;
    }

    public void remove() {
        owner.remove(this);
    }
}
