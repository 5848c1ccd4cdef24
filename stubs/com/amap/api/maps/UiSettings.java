/*
 * Stand-in for the AMap map SDK's map controls (com.amap.api.maps.UiSettings), served by no
 * registry. Holds whether the zoom controls are shown.
 */
package com.amap.api.maps;

public final class UiSettings {

    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }
}
