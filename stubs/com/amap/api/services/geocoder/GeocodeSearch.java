/*
 * Stand-in for the AMap web services' geocoder (com.amap.api.services.geocoder.GeocodeSearch),
 * served by no registry. There is no address data here: reverse geocoding a point answers with
 * the region of the stand-in device (AMapLocationClient.setDeviceRegion), a formatted address made
 * of that region and the point's coordinates, and one place named by the coordinates. A missing
 * point fails with AMapException.CODE_AMAP_INVALID_PARAMETER.
 */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.Collections;
import java.util.Locale;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    private final Context context;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        if (query == null || query.getPoint() == null) {
            throw new AMapException("无效的参数", AMapException.CODE_AMAP_INVALID_PARAMETER);
        }
        LatLonPoint point = query.getPoint();
        // AMap's getFromLocation queries its web service over the network; this one builds the
        // answer locally from the device region and the point's coordinates.
        AMapLocation device = new AMapLocationClient(context).getLastKnownLocation();
        String province = emptyIfNull(device.getProvince());
        String city = emptyIfNull(device.getCity());
        String district = emptyIfNull(device.getDistrict());
        String place = String.format(Locale.US, "(%.6f,%.6f)", point.getLatitude(), point.getLongitude());
        String formatAddress = province + city + district + place;
        PoiItem poi = new PoiItem(place, point, place, formatAddress);
        return new RegeocodeAddress(formatAddress, province, city, district, Collections.singletonList(poi));
    }

    private static String emptyIfNull(String text) {
        return text == null ? "" : text;
    }
}
