/*
 * Provides the base for turn-by-turn navigation screens. onCreate sets up the speech controller
 * and the shared navigation instance and registers both the controller and this activity for
 * navigation events. The lifecycle methods forward to the navigation view, and most navigation and
 * view callbacks get default handlers, so subclasses override only what they need. Subclasses must
 * assign naviView in their own onCreate, because onResume, onPause and onDestroy call it with no
 * null check. Subclasses fill the route endpoint fields and lists, and back or cancel actions
 * finish the activity.
 */
package com.teldevia.driver.module.amap.navi;

import android.os.Bundle;
import android.widget.Toast;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.teldevia.driver.common.BaseActivityWithoutIconics;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNaviActivity extends BaseActivityWithoutIconics implements AMapNaviListener,
        AMapNaviViewListener{
    //导航的起点、终点、途经点等信息
    protected final List<NaviLatLng> originList = new ArrayList<>();
    /**
     * These lists start empty and are filled by subclasses; they are the origin and destination
     * collections handed to the drive-route calculation.
     */
    protected final List<NaviLatLng> destinationList = new ArrayList<>();
    protected NaviLatLng origin;
    /**
     * Left null unless a subclass sets it; it is passed unchanged to the route calculation.
     */
    protected List<NaviLatLng> wayPointList;
    protected NaviLatLng destination;

    /**
     * Shared speech controller: registered as a navigation listener beside this activity in
     * onCreate, and released in onDestroy.
     */
    protected TTSController ttsController;
    /**
     * Not created here; a subclass must set it during onCreate, before the lifecycle methods below
     * use it.
     */
    protected AMapNaviView naviView;
    protected AMapNavi naviInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化语音播放
        ttsController = TTSController.getInstance(getApplicationContext());
        // Initialized before it is registered as a listener, so it is ready when the first
        // navigation events arrive.
        ttsController.init();

        //初始化导航
        naviInstance = AMapNavi.getInstance(getApplicationContext());
        // Registered here and removed in onDestroy, so the speech controller and this activity get
        // navigation events only while this activity exists.
        naviInstance.addAMapNaviListener(ttsController);
        naviInstance.addAMapNaviListener(this);

        //设置模拟自车速度
        naviInstance.setEmulatorNaviSpeed(75);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle calls are forwarded to the navigation view; if the subclass has not set
        // naviView by now, this throws a NullPointerException.
        naviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        naviView.onPause();
        // Speech stops whenever the screen leaves the foreground, so prompts do not keep playing
        // behind another screen.
        ttsController.stopSpeaking();
    }

    @Override
    public boolean onNaviBackClick() {
        // The view's back button closes the screen; subclasses can override this to note how the
        // screen was left.
        finish();
        return true;
    }

    @Override
    public void onNaviCancel() {
        //自主退出导航页面
        finish();
    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onNaviSetting() {

    }

    /**
     * These empty handlers are defaults that satisfy the listener interfaces; a subclass overrides
     * the ones it needs.
     */
    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] infos) {

    }

    @Override
    @Deprecated
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onNaviViewLoaded() {
        KLog.i("wlx", "导航页面加载成功");
        // Warns that setting a map-loaded listener on the view's map would overwrite the SDK's
        // internal route drawing.
        KLog.w("wlx", "请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑");
    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    /**
     * Spoken prompts still play with this empty, because ttsController receives navigation events
     * as a listener in its own right.
     */
    @Override
    public void onGetNavigationText(int type, String s) {
    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        // On success the base class only logs; subclasses that need to act on the calculated
        // routes override this.
        KLog.d("开始导航");
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        KLog.e("dm","--------------------------------------------");
        KLog.e("dm","路线计算失败：错误码=" + errorInfo );
        KLog.e("dm","错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/");
        KLog.e("dm","--------------------------------------------");
        Toast.makeText(this, "errorInfo：" + errorInfo, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onInitNaviFailure() {
        // Initialization failure only shows a short toast; the activity is not finished.
        Toast.makeText(this, "init navi Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Listeners are removed before the speech controller is released, so a released controller
        // gets no further events.
        super.onDestroy();
        naviView.onDestroy();
        naviInstance.removeAMapNaviListener(ttsController);
        naviInstance.removeAMapNaviListener(this);
        ttsController.release();
    }

    @Override
    public void notifyParallelRoad(int i) {
        if (i == 0) {
            Toast.makeText(this, "当前在主辅路过渡", Toast.LENGTH_SHORT).show();
            KLog.i("wlx", "当前在主辅路过渡");
        } else if (i == 1) {
            Toast.makeText(this, "当前在主路", Toast.LENGTH_SHORT).show();
            KLog.i("wlx", "当前在主路");
        } else if (i == 2) {
            Toast.makeText(this, "当前在辅路", Toast.LENGTH_SHORT).show();
            KLog.i("wlx", "当前在辅路");
        }
    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onPlayRing(int i) {

    }
}
