/*
 * Shows navigation for one route between two points passed in the launching intent. start packs
 * the origin and destination as extras. onCreate turns them into the base class's endpoint lists,
 * inflates the navigation view and announces the start, and once navigation initializes, one
 * driving route is calculated. Leaving by the back key or the view's back button announces the end
 * on pause. A map-mode callback with value 1 locks the map again after five seconds.
 */
package com.teldevia.driver.module.amap.navi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.NaviLatLng;
import com.cynemex.utils.RxUtil;
import com.teldevia.driver.R;
import com.teldevia.driver.config.IConstants;
import com.teldevia.driver.util.SpeechUtil;
import com.socks.library.KLog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

/**
 * 单路径算路
 */

public class SingleRouteCalculateActivity extends BaseNaviActivity {

    /**
     * Set only by the two back paths, so onPause can tell a user exit from any other pause.
     */
    private boolean backPressed = false;

    /**
     * Holds the pending five-second recovery timer, so a newer mode change or onDestroy can cancel
     * it.
     */
    private Subscription timerSubscription;

    /**
     * Both points are required: readRouteExtras reads their coordinates with no null check, so a
     * missing extra makes onCreate throw.
     */
    public static void start(Context context, LatLng origin, LatLng dest) {
        Intent intent = new Intent(context, SingleRouteCalculateActivity.class);
        intent.putExtra(IConstants.ORIGIN, origin);
        intent.putExtra(IConstants.DEST, dest);
        context.startActivity(intent);
    }


    /**
     * Each call appends one origin and one destination, so it must run only once, before
     * navigation initializes and calculates the route.
     */
    private void readRouteExtras() {
        LatLng originLatLng = getIntent().getParcelableExtra(IConstants.ORIGIN);
        LatLng destLatLng = getIntent().getParcelableExtra(IConstants.DEST);
        origin = new NaviLatLng(originLatLng.latitude, originLatLng.longitude);
        destination = new NaviLatLng(destLatLng.latitude, destLatLng.longitude);
        originList.add(origin);
        destinationList.add(destination);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readRouteExtras();
        // naviView is assigned after super.onCreate, but before onResume, which is the first base
        // method to use it.
        setContentView(R.layout.activity_navigate);
        naviView = findViewById(R.id.navi_view);
        // The view gets the same saved state, and this activity as its listener, so back and
        // cancel clicks on the view reach the overrides here.
        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(this);
        SpeechUtil.speak(this, "导航开始");
    }

    @Override
    public void onBackPressed() {
        // The flag is set before super.onBackPressed, so it is already true when the resulting
        // onPause runs.
        backPressed = true;
        super.onBackPressed();
    }

    @Override
    public boolean onNaviBackClick() {
        backPressed = true;
        finish();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Announces the end only when the user chose to leave; other pauses, such as another app
        // coming forward, stay silent.
        if (backPressed) {
            SpeechUtil.speak(getApplicationContext(), "导航结束");
        }
    }


    @Override
    protected void onDestroy() {
        // A pending recovery must not reach the view that super.onDestroy releases.
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        int strategy;
        try {
            // If strategy conversion throws, 0 is used instead, so route calculation still runs.
            strategy = naviInstance.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
            strategy = 0;
        }
        // Neither class assigns wayPointList, so it is passed as null and the route has no
        // waypoints.
        naviInstance.calculateDriveRoute(originList, destinationList, wayPointList, strategy);
    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onNaviMapMode(int i) {
        //五秒后恢复
        if (i == 1) {
            // Cancelling an earlier timer means only the latest mode change schedules recovery;
            // for example, changes at 0 s and 3 s lead to one recovery, at 8 s.
            if (timerSubscription != null && !timerSubscription.isUnsubscribed())
                timerSubscription.unsubscribe();
            // Timer errors are sent to the log instead of being thrown.
            timerSubscription = Observable.timer(5L, TimeUnit.SECONDS)
                    .compose(RxUtil.applySchedulers()).subscribe(this::recoverMapLock, KLog::e);
        }
    }

    private void recoverMapLock(Long time) {
        // The emitted tick value is ignored; only the timer firing matters.
        naviView.recoverLockMode();
    }

}
