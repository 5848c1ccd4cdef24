/*
 * Stand-in for the AMap navigation view's options (com.amap.api.navi.AMapNaviViewOptions), served
 * by no registry. Holds whether the traffic line and traffic updates are shown and the car image;
 * nothing is drawn.
 */
package com.amap.api.navi;

import android.graphics.Bitmap;

public class AMapNaviViewOptions {

    private boolean trafficLine = true;
    private boolean trafficInfoUpdateEnabled = true;
    private Bitmap carBitmap;

    public void setTrafficLine(boolean trafficLine) {
        this.trafficLine = trafficLine;
    }

    public void setTrafficInfoUpdateEnabled(boolean enabled) {
        this.trafficInfoUpdateEnabled = enabled;
    }

    public void setCarBitmap(Bitmap carBitmap) {
        this.carBitmap = carBitmap;
    }
}
