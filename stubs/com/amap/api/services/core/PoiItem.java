/*
 * Stand-in for the AMap web services' place (com.amap.api.services.core.PoiItem), served by no
 * registry. Holds the id, point, title and snippet (address line) it is given.
 */
package com.amap.api.services.core;

public class PoiItem {

    /**
     * Kept without a getter here; AMap's PoiItem returns it from getPoiId.
     */
    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
