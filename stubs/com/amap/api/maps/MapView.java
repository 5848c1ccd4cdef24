/*
 * Stand-in for the AMap map SDK's map view (com.amap.api.maps.MapView), served by no registry. A
 * plain FrameLayout that draws nothing; getMap() gives the AMap that holds its markers and camera.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final AMap map = new AMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        // Nothing is rendered, so there is no map state to create or restore.
    }

    public void onResume() {
        // Nothing is rendered, so there is nothing to resume.
    }

    public void onPause() {
        // Nothing is rendered, so there is nothing to pause.
    }

    public void onSaveInstanceState(Bundle outState) {
        // Nothing is rendered, so there is no map state to save.
    }

    public void onDestroy() {
        // Nothing is rendered, so there is nothing to release.
    }

    public AMap getMap() {
        return map;
    }
}
