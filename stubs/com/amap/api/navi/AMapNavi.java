/*
 * Stand-in for the AMap navigator (com.amap.api.navi.AMapNavi), served by no registry. It has no
 * road data: a route is the straight legs through the points it is given (start, waypoints, end),
 * its length the summed great-circle length of the legs and its time that length at
 * ROUTE_SPEED_KMH. All callbacks come on the main looper:
 * - a listener added gets onInitNaviSuccess;
 * - calculateDriveRoute answers onCalculateRouteSuccess (or onCalculateRouteFailure with
 *   CALCULATE_ERROR_START/END when a start or end is missing);
 * - startNavi(EMULATOR) drives along the route at the emulator speed, startNavi(GPS) follows the
 *   stand-in device position (AMapLocationClient.setDevicePosition); each second (each fix) the
 *   listeners get onLocationChange and onNaviInfoUpdate, a waypoint reached gives
 *   onArrivedWayPoint and the end onArriveDestination (and onEndEmulatorNavi when emulated), with
 *   spoken texts through onGetNavigationText(type, text) (the older one-argument form is not
 *   called, so a listener that speaks both does not speak twice);
 * - startAimlessMode reports the device position through onLocationChange.
 */
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {

    public static final int GPS = 1;
    public static final int EMULATOR = 2;

    public static final int CALCULATE_ERROR_START = 3;
    public static final int CALCULATE_ERROR_END = 6;

    /** Plain average speed that gives a route its time. */
    public static final int ROUTE_SPEED_KMH = 40;
    /** A point closer than this counts as reached when following the device. */
    public static final float ARRIVE_RADIUS_METRES = 30f;

    private static final long TICK_MS = 1000L;
    private static final int TEXT_TYPE_NAVI = 1;

    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();

    private int emulatorSpeedKmh = 60;
    private int routeId;
    private List<NaviLatLng> route;
    private float[] legLengths;
    /** Index of the next route point to reach. */
    private int nextPoint;
    /** Metres driven along the leg that ends at nextPoint (emulator only). */
    private double legTravelled;
    private NaviLatLng position;

    private int naviType;
    private boolean navigating;
    private boolean aimless;
    private AMapLocationClient locationClient;

    private final Runnable emulatorTask = new Runnable() {
        @Override
        public void run() {
            if (navigating && naviType == EMULATOR) {
                emulateStep();
                if (navigating) {
                    handler.postDelayed(this, TICK_MS);
                }
            }
        }
    };

    private AMapNavi(Context context) {
        this.context = context;
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        handler.post(() -> {
            if (listeners.contains(listener)) {
                listener.onInitNaviSuccess();
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public void setEmulatorNaviSpeed(int speedKmh) {
        this.emulatorSpeedKmh = speedKmh;
    }

    /**
     * The stand-in's own strategy number, one bit per wish. Avoiding and preferring highways at
     * once is refused. Routes are straight legs whatever the strategy.
     */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        if (avoidHighway && prioritiseHighway) {
            throw new IllegalArgumentException("不走高速与高速优先不能同时为true");
        }
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    /**
     * The strategy is ignored and only the first entry of from and of to is used, while the real
     * navigator plans along roads and may offer several routes.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to,
                                       List<NaviLatLng> wayPoints, int strategy) {
        if (from == null || from.isEmpty()) {
            postFailure(CALCULATE_ERROR_START);
            return false;
        }
        if (to == null || to.isEmpty()) {
            postFailure(CALCULATE_ERROR_END);
            return false;
        }
        stopNavi();
        List<NaviLatLng> points = new ArrayList<>();
        points.add(from.get(0));
        if (wayPoints != null) {
            points.addAll(wayPoints);
        }
        points.add(to.get(0));
        route = points;
        legLengths = new float[points.size()];
        for (int index = 1; index < points.size(); index++) {
            legLengths[index] = distance(points.get(index - 1), points.get(index));
        }
        nextPoint = 1;
        legTravelled = 0;
        position = points.get(0);
        final int[] routeIds = {++routeId};
        handler.post(() -> {
            for (AMapNaviListener listener : listeners) {
                listener.onCalculateRouteSuccess(routeIds);
            }
        });
        return true;
    }

    /**
     * Distance and time left from the present position; null before a route is calculated.
     */
    public NaviInfo getNaviInfo() {
        if (route == null) {
            return null;
        }
        int metres = Math.round(remainingMetres());
        // Only the distance and time left are filled in here, while the real navigator's NaviInfo
        // also carries the current and next road names and the next turn.
        return new NaviInfo(metres, secondsAtRouteSpeed(metres));
    }

    public boolean startNavi(int type) {
        if (route == null || (type != GPS && type != EMULATOR)) {
            return false;
        }
        stopNavi();
        naviType = type;
        navigating = true;
        nextPoint = 1;
        legTravelled = 0;
        position = route.get(0);
        final String startText = String.format(Locale.CHINA, "开始导航，全程%s，大约需要%s",
                distanceText(remainingMetres()), durationText(secondsAtRouteSpeed(remainingMetres())));
        for (AMapNaviListener listener : listeners) {
            listener.onStartNavi(type);
        }
        speak(startText);
        if (type == EMULATOR) {
            handler.postDelayed(emulatorTask, TICK_MS);
        } else {
            startLocating();
        }
        return true;
    }

    public void stopNavi() {
        navigating = false;
        handler.removeCallbacks(emulatorTask);
        stopLocatingIfIdle();
    }

    /**
     * aimlessMode is ignored here, while in the real navigator it chooses what cruising watches
     * for and announces, such as cameras and congestion.
     */
    public boolean startAimlessMode(int aimlessMode) {
        aimless = true;
        startLocating();
        return true;
    }

    public void stopAimlessMode() {
        aimless = false;
        stopLocatingIfIdle();
    }

    public void destroy() {
        navigating = false;
        aimless = false;
        handler.removeCallbacksAndMessages(null);
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        listeners.clear();
        route = null;
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private void startLocating() {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setInterval(TICK_MS);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this::onDeviceLocation);
        }
        locationClient.startLocation();
    }

    private void stopLocatingIfIdle() {
        boolean following = navigating && naviType == GPS;
        if (locationClient != null && !following && !aimless) {
            locationClient.stopLocation();
        }
    }

    private void onDeviceLocation(AMapLocation fix) {
        NaviLatLng here = new NaviLatLng(fix.getLatitude(), fix.getLongitude());
        if (navigating && naviType == GPS) {
            position = here;
            // Every point within reach is passed, so a fix at the end arrives at once.
            while (navigating && distance(position, route.get(nextPoint)) <= ARRIVE_RADIUS_METRES) {
                reachNextPoint(fix.getBearing());
            }
            if (navigating) {
                report(fix.getBearing());
            }
        } else if (aimless) {
            AMapNaviLocation location = new AMapNaviLocation(here, fix.getBearing());
            for (AMapNaviListener listener : listeners) {
                listener.onLocationChange(location);
            }
        }
    }

    private void emulateStep() {
        double step = emulatorSpeedKmh / 3.6 * TICK_MS / 1000d;
        while (navigating && step > 0) {
            double left = legLengths[nextPoint] - legTravelled;
            if (step < left) {
                legTravelled += step;
                step = 0;
            } else {
                step -= left;
                reachNextPoint(bearing(route.get(nextPoint - 1), route.get(nextPoint)));
            }
        }
        if (navigating) {
            NaviLatLng start = route.get(nextPoint - 1);
            NaviLatLng end = route.get(nextPoint);
            double fraction = legLengths[nextPoint] > 0 ? legTravelled / legLengths[nextPoint] : 1d;
            position = new NaviLatLng(start.getLatitude() + (end.getLatitude() - start.getLatitude()) * fraction,
                    start.getLongitude() + (end.getLongitude() - start.getLongitude()) * fraction);
            report(bearing(start, end));
        }
    }

    /**
     * Passes route point nextPoint: a waypoint is announced, the last point ends the navigation.
     */
    private void reachNextPoint(float bearing) {
        if (nextPoint == route.size() - 1) {
            // The last report stands at the end with nothing left, before the arrival.
            position = route.get(nextPoint);
            legTravelled = legLengths[nextPoint];
            report(bearing);
            boolean emulated = naviType == EMULATOR;
            stopNavi();
            for (AMapNaviListener listener : listeners) {
                listener.onArriveDestination();
            }
            speak("到达目的地，本次导航结束");
            if (emulated) {
                for (AMapNaviListener listener : listeners) {
                    listener.onEndEmulatorNavi();
                }
            }
            return;
        }
        int wayPointIndex = nextPoint - 1;
        nextPoint++;
        legTravelled = 0;
        for (AMapNaviListener listener : listeners) {
            listener.onArrivedWayPoint(wayPointIndex);
        }
        speak("到达途经点");
    }

    private void report(float bearing) {
        AMapNaviLocation location = new AMapNaviLocation(position, bearing);
        NaviInfo naviInfo = getNaviInfo();
        for (AMapNaviListener listener : listeners) {
            listener.onLocationChange(location);
            listener.onNaviInfoUpdate(naviInfo);
        }
    }

    private float remainingMetres() {
        float metres = naviType == EMULATOR
                ? (float) (legLengths[nextPoint] - legTravelled)
                : distance(position, route.get(nextPoint));
        for (int index = nextPoint + 1; index < route.size(); index++) {
            metres += legLengths[index];
        }
        return Math.max(0f, metres);
    }

    /**
     * Only the start, waypoint and arrival texts are spoken here, while the real navigator also
     * announces turns, cameras and the like along the way.
     */
    private void speak(String text) {
        for (AMapNaviListener listener : listeners) {
            listener.onGetNavigationText(TEXT_TYPE_NAVI, text);
        }
    }

    private void postFailure(final int errorCode) {
        handler.post(() -> {
            for (AMapNaviListener listener : listeners) {
                listener.onCalculateRouteFailure(errorCode);
            }
        });
    }

    private static int secondsAtRouteSpeed(float metres) {
        return Math.round(metres / (ROUTE_SPEED_KMH / 3.6f));
    }

    private static String distanceText(float metres) {
        if (metres < 1000f) {
            return Math.round(metres) + "米";
        }
        return String.format(Locale.CHINA, "%.1f公里", metres / 1000f);
    }

    private static String durationText(int seconds) {
        int minutes = Math.max(1, Math.round(seconds / 60f));
        if (minutes < 60) {
            return minutes + "分钟";
        }
        return (minutes / 60) + "小时" + (minutes % 60) + "分钟";
    }

    private static float distance(NaviLatLng start, NaviLatLng end) {
        return AMapUtils.calculateLineDistance(new LatLng(start.getLatitude(), start.getLongitude()),
                new LatLng(end.getLatitude(), end.getLongitude()));
    }

    private static float bearing(NaviLatLng start, NaviLatLng end) {
        float[] results = new float[2];
        Location.distanceBetween(start.getLatitude(), start.getLongitude(),
                end.getLatitude(), end.getLongitude(), results);
        return results[1] < 0 ? results[1] + 360f : results[1];
    }
}
