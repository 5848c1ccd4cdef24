/*
 * Stand-in for the AMap web services' place search (com.amap.api.services.poisearch.PoiSearch),
 * served by no registry. There is no place data here: a search for a keyword in a city answers,
 * on the main looper, with one place named by the keyword, its address line the city followed by
 * the keyword, at a point 1 to 5 km from the stand-in device position
 * (AMapLocationClient.setDevicePosition) in a direction and distance fixed by the keyword and the
 * city, so the same search always finds the same point. A blank keyword, or a page past the first,
 * finds nothing. The result code is SUCCESS_CODE.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public static final int SUCCESS_CODE = 1000;

    private static final double EARTH_RADIUS_METRES = 6371008.8;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int resultCode);

        void onPoiItemSearched(PoiItem item, int resultCode);
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        // The search runs at once on the calling thread and only the answer is posted; AMap's
        // searchPOIAsyn queries its web service in the background.
        final PoiResult result = new PoiResult(query, search());
        handler.post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, SUCCESS_CODE);
            }
        });
    }

    private List<PoiItem> search() {
        List<PoiItem> items = new ArrayList<>();
        String keyword = query.keyword == null ? "" : query.keyword.trim();
        if (keyword.isEmpty() || query.pageNum > 0 || query.pageSize < 1) {
            return items;
        }
        String city = query.city == null ? "" : query.city;
        AMapLocation device = new AMapLocationClient(context).getLastKnownLocation();
        // AMap finds real places; here a hash of city and keyword alone fixes one point, so the
        // category is ignored and pageSize matters only below 1. The low 16 bits set the bearing
        // and the high ones the distance: 0x4000 gives 90 degrees (east), and a high part of 1000
        // gives 2000 metres.
        int hash = (city + "|" + keyword).hashCode();
        double bearing = Math.toRadians((hash & 0xffff) * 360d / 0x10000);
        double metres = 1000d + ((hash >>> 16) % 4001);
        LatLonPoint point = offset(device.getLatitude(), device.getLongitude(), bearing, metres);
        items.add(new PoiItem(Integer.toHexString(hash), point, keyword, city + keyword));
        return items;
    }

    /**
     * The point at the given distance and initial bearing from a start, on a sphere.
     */
    private static LatLonPoint offset(double latitude, double longitude, double bearing, double metres) {
        double angle = metres / EARTH_RADIUS_METRES;
        double startLatitude = Math.toRadians(latitude);
        double startLongitude = Math.toRadians(longitude);
        double endLatitude = Math.asin(Math.sin(startLatitude) * Math.cos(angle)
                + Math.cos(startLatitude) * Math.sin(angle) * Math.cos(bearing));
        double endLongitude = startLongitude + Math.atan2(Math.sin(bearing) * Math.sin(angle) * Math.cos(startLatitude),
                Math.cos(angle) - Math.sin(startLatitude) * Math.sin(endLatitude));
        return new LatLonPoint(Math.toDegrees(endLatitude), Math.toDegrees(endLongitude));
    }
}
