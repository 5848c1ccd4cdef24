/*
 * Stand-in for the AMap navigation view (com.amap.api.navi.AMapNaviView), served by no registry. A
 * plain FrameLayout holding a stand-in MapView (getMap() gives its AMap); nothing is drawn. It
 * tells its listener when it has loaded (after onCreate), leaves the locked-car mode when touched
 * (map mode 1) and returns to it on recoverLockMode (map mode 0).
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

/**
 * Only this one stores the mode; in AMap, setNaviMode switches the map between car-up and north-up
 * views.
 */
public class AMapNaviView extends FrameLayout {

    private static final int MAP_MODE_LOCKED = 0;
    private static final int MAP_MODE_UNLOCKED = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MapView mapView;
    private AMapNaviViewListener listener;
    private AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
    private int naviMode;
    private boolean locked = true;

    private final Runnable loadedTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onNaviViewLoaded();
            }
        }
    };

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapView = new MapView(context, null);
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        // Posted, so a listener set right after onCreate hears it.
        handler.post(loadedTask);
    }

    public void onResume() {
        // Nothing is rendered, so there is nothing to resume.
    }

    public void onPause() {
        // Nothing is rendered, so there is nothing to pause.
    }

    /**
     * Only the pending load notice and the listener are dropped, and the inner MapView is never
     * destroyed; AMap's onDestroy releases the view's map.
     */
    public void onDestroy() {
        handler.removeCallbacks(loadedTask);
        listener = null;
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    public AMap getMap() {
        return mapView.getMap();
    }

    public void setNaviMode(int naviMode) {
        this.naviMode = naviMode;
    }

    public void setTrafficLine(boolean trafficLine) {
        viewOptions.setTrafficLine(trafficLine);
    }

    public AMapNaviViewOptions getViewOptions() {
        return viewOptions;
    }

    public void setViewOptions(AMapNaviViewOptions viewOptions) {
        this.viewOptions = viewOptions;
    }

    public void recoverLockMode() {
        locked = true;
        if (listener != null) {
            listener.onNaviMapMode(MAP_MODE_LOCKED);
            listener.onLockMap(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A touch on the map moves it away from the car: the view leaves the locked-car mode.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && locked) {
            locked = false;
            if (listener != null) {
                listener.onNaviMapMode(MAP_MODE_UNLOCKED);
                listener.onLockMap(false);
            }
        }
        return super.onInterceptTouchEvent(event);
    }
}
