/*
 * A single shared controller is created through getInstance and then prepared by init, which
 * injects the repository and starts SpeechUtil. Navigation text callbacks pass their text straight
 * to SpeechUtil, while all other listener callbacks do nothing. release stops speech and frees the
 * singleton slot, so the next getInstance builds a new controller that needs init again.
 */
package com.teldevia.driver.module.amap.navi;

import android.content.Context;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.teldevia.driver.R;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.util.SpeechUtil;

import javax.inject.Inject;

/**
 * 导航语音: registered as a navigation listener, it speaks each guidance text the navigator
 * produces through SpeechUtil, at the driver's broadcast volume. The other navigation events
 * carry nothing to say.
 */
public class TTSController implements AMapNaviListener {

    /**
     * Guarded by the class lock, both in getInstance and in release.
     */
    private static TTSController instance;

    /**
     * Null until init runs the app-level injection.
     */
    @Inject
    UserRepository userRepository;

    private final Context context;

    private TTSController(Context context) {
        // Keeps the application context, so the singleton never holds on to the activity that
        // first asked for it.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronised so that concurrent first calls create only one instance; later calls ignore the
     * context they pass.
     */
    public static synchronized TTSController getInstance(Context context) {
        if (instance == null) {
            instance = new TTSController(context);
        }
        return instance;
    }

    /**
     * Gets the driver's settings and makes sure the speech engine runs.
     */
    public void init() {
        // Must run before the next line, which hands userRepository to SpeechUtil; in the other
        // order it would pass null.
        Application.getAppComponent().inject(this);
        SpeechUtil.init(context, context.getString(R.string.xfyun_id), userRepository);
    }

    public void stopSpeaking() {
        SpeechUtil.stopSpeaking(context);
    }

    /**
     * Silences the controller and lets the next getInstance make a fresh one. The speech engine
     * stays, as the rest of the app speaks through it.
     */
    public void release() {
        // Speech stops before the slot is freed, so a late utterance does not outlive the
        // controller.
        stopSpeaking();
        // Takes the same class lock as the static synchronised getInstance, so it cannot
        // interleave with creating the instance.
        synchronized (TTSController.class) {
            // The identity check keeps an old controller released late from clearing a newer
            // instance.
            if (instance == this) {
                instance = null;
            }
        }
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        // The text type is ignored; every guidance text is spoken the same way.
        SpeechUtil.speakText(context, text);
    }

    @Override
    public void onGetNavigationText(String text) {
        // Same path as the two-argument form, for callers that send text only.
        SpeechUtil.speakText(context, text);
    }

    /**
     * Every callback from here down is empty; only the two text callbacks above lead to speech.
     */
    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    /**
     * No arrival message is spoken here; only text the navigator sends through the callbacks above
     * is heard.
     */
    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
    }

    /**
     * A route recalculation is silent unless the navigator also sends text for it.
     */
    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onArrivedWayPoint(int wayPointIndex) {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] cameraInfos) {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat stat) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo congestionInfo) {
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] serviceAreaInfos) {
    }

    @Override
    public void showCross(AMapNaviCross cross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showModeCross(AMapModelCross modelCross) {
    }

    @Override
    public void hideModeCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
    }

    @Override
    public void notifyParallelRoad(int parallelRoadType) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo facilityInfo) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] facilityInfos) {
    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo facilityInfo) {
    }

    /**
     * No ring sound is played by this controller.
     */
    @Override
    public void onPlayRing(int type) {
    }
}
