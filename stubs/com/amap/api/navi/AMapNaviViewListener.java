/*
 * Stand-in for the AMap navigation view's listener (com.amap.api.navi.AMapNaviViewListener), served
 * by no registry. The callbacks are those the app's listeners implement. The stand-in
 * AMapNaviView calls onNaviViewLoaded after onCreate, onNaviMapMode(1) and onLockMap(false) when
 * the map is touched (the view leaves the locked-car mode), onNaviMapMode(0) and onLockMap(true) on
 * recoverLockMode; it has no buttons for the others.
 */
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviSetting();

    void onNaviCancel();

    boolean onNaviBackClick();

    void onNaviMapMode(int mode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean locked);

    void onNaviViewLoaded();
}
