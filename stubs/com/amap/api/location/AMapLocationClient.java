/*
 * Stand-in for the AMap location SDK's client (com.amap.api.location.AMapLocationClient), served
 * by no registry. There is no positioning here: the "device" stands at a position set by
 * setDevicePosition (default 30.2741, 120.1551, in 杭州市, 浙江省; the region is set by
 * setDeviceRegion). Once started, the client delivers an AMapLocation of that position to its
 * listener at once and then at each interval of its option, on the main looper. Speed and bearing
 * come from the move since the previous fix. A test or the start moves the device with
 * setDevicePosition.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class AMapLocationClient {

    private static final String PROVIDER = "lbs";

    private static double deviceLatitude = 30.2741;
    private static double deviceLongitude = 120.1551;
    private static String deviceProvince = "浙江省";
    private static String deviceCity = "杭州市";
    private static String deviceDistrict = "";
    private static String deviceAdCode = "330100";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private AMapLocation lastLocation;
    private boolean started;

    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            deliver(locate());
            handler.postDelayed(this, option.getInterval());
        }
    };

    public AMapLocationClient(Context context) {
    }

    /**
     * Where the stand-in device stands, in degrees. Fixes made after this call report it.
     */
    public static synchronized void setDevicePosition(double latitude, double longitude) {
        deviceLatitude = latitude;
        deviceLongitude = longitude;
    }

    /**
     * The region the stand-in device reports with its fixes.
     */
    public static synchronized void setDeviceRegion(String province, String city, String district, String adCode) {
        deviceProvince = province;
        deviceCity = city;
        deviceDistrict = district;
        deviceAdCode = adCode;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        handler.post(locateTask);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locateTask);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * The last fix delivered, or, before any, the device's present position.
     */
    public AMapLocation getLastKnownLocation() {
        return lastLocation != null ? lastLocation : locate();
    }

    private void deliver(AMapLocation location) {
        lastLocation = location;
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    private AMapLocation locate() {
        AMapLocation location = new AMapLocation(PROVIDER);
        synchronized (AMapLocationClient.class) {
            location.setLatitude(deviceLatitude);
            location.setLongitude(deviceLongitude);
            location.setProvince(deviceProvince);
            location.setCity(deviceCity);
            location.setDistrict(deviceDistrict);
            location.setAdCode(deviceAdCode);
        }
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // Accuracy is fixed at 10 metres and altitude at 0 here, while the real SDK reports what
        // its positioning measured.
        location.setAccuracy(10f);
        location.setAltitude(0d);
        Location previous = lastLocation;
        // Speed and bearing are worked out from the move between consecutive fixes here, while the
        // real SDK takes them from its positioning. For example, 20 m moved over 2 s gives 10 m/s.
        if (previous != null) {
            float metres = previous.distanceTo(location);
            long elapsedNanos = location.getElapsedRealtimeNanos() - previous.getElapsedRealtimeNanos();
            location.setSpeed(elapsedNanos > 0 ? (float) (metres * 1e9 / elapsedNanos) : 0f);
            location.setBearing(metres > 0 ? normalise(previous.bearingTo(location)) : previous.getBearing());
        }
        return location;
    }

    private static float normalise(float bearing) {
        return bearing < 0 ? bearing + 360f : bearing;
    }
}
