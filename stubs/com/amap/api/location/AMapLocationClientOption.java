/*
 * Stand-in for the AMap location SDK's options (com.amap.api.location.AMapLocationClientOption),
 * served by no registry. Holds the interval between fixes (2000 ms unless set).
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    private long interval = 2000L;

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
