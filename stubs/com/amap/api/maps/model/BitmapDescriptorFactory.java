/*
 * Stand-in for the AMap map SDK's marker image factory
 * (com.amap.api.maps.model.BitmapDescriptorFactory), served by no registry. Nothing is drawn, so
 * an image from a resource keeps only its resource id.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap, 0);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId);
    }
}
