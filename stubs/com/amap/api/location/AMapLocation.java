/*
 * Stand-in for the AMap location SDK's fix (com.amap.api.location.AMapLocation), served by no
 * registry. An android.location.Location with the region (province, city, district, area code)
 * and the error code the SDK adds; made by AMapLocationClient from its device position.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;

    private String province;
    private String city;
    private String district;
    private String adCode;
    /**
     * This is always LOCATION_SUCCESS and has no setter, while the real SDK reports a non-zero
     * code when locating fails.
     */
    private final int errorCode = LOCATION_SUCCESS;

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
