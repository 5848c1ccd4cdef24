/*
 * Stand-in for the AMap map SDK's camera move (com.amap.api.maps.CameraUpdate), served by no
 * registry. Made by CameraUpdateFactory; turns the current camera into the new one.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Change {
        CameraPosition apply(CameraPosition current);
    }

    private final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }

    CameraPosition applyTo(CameraPosition current) {
        return change.apply(current);
    }
}
