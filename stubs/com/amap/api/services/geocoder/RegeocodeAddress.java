/*
 * Stand-in for the AMap web services' reverse-geocoded address
 * (com.amap.api.services.geocoder.RegeocodeAddress), served by no registry. Holds the formatted
 * address, region and nearby places it is given.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public final class RegeocodeAddress {

    private final String formatAddress;
    /**
     * Province and district have no getters here, unlike AMap's getProvince and getDistrict.
     */
    private final String province;
    private final String city;
    private final String district;
    private final List<PoiItem> pois;

    RegeocodeAddress(String formatAddress, String province, String city, String district, List<PoiItem> pois) {
        this.formatAddress = formatAddress;
        this.province = province;
        this.city = city;
        this.district = district;
        this.pois = new ArrayList<>(pois);
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return city;
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
