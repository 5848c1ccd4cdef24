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

    public AMap getMap() {
        return map;
    }
}
