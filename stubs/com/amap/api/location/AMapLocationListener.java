/*
 * Stand-in for the AMap location SDK's listener (com.amap.api.location.AMapLocationListener),
 * served by no registry.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
