/*
 * Keeps one lazily created location client that every caller shares, and wraps reverse geocoding
 * and driving-route search as cold Observables. getLocationClient creates, configures and starts
 * the client on first use. getLastLocation goes through it, so it also switches location on.
 * finishLocation stops and destroys the client and clears the field, so the next getLocationClient
 * builds a new one. Each search builds a new search object for every subscription and calls the
 * blocking method inside fromCallable, so a thrown search exception reaches onError instead of
 * escaping to the caller.
 */
package com.teldevia.driver.data.amap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * One location client for the whole app (SocketService listens to it), plus reverse geocoding and
 * driving-route search as Observables. The searches run synchronously where they are subscribed.
 */
@Singleton
public class AMapManager {

    /**
     * Set on the option before startLocation, so the first updates already use this interval.
     */
    private static final long LOCATION_INTERVAL = 2000;    //定位间隔（毫秒）
    private static final float GEOCODE_RADIUS = 200;        //逆地理编码范围（米）

    private Context mContext;
    private AMapLocationClient mLocationClient;

    @Inject
    public AMapManager(Context context) {
        this.mContext = context;
    }

    /**
     * 定位客户端，第一次取用时创建并开始定位
     */
    public AMapLocationClient getLocationClient() {
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(mContext);
            mLocationClient.setLocationOption(new AMapLocationClientOption().setInterval(LOCATION_INTERVAL));
            // Location starts here, so any caller of getLocationClient or getLastLocation turns it
            // on as a side effect.
            mLocationClient.startLocation();
        }
        return mLocationClient;
    }

    /**
     * 最近一次定位
     */
    public AMapLocation getLastLocation() {
        return getLocationClient().getLastKnownLocation();
    }

    /**
     * 停止定位，下次取用客户端时重新创建
     */
    public void finishLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            // A destroyed client cannot be restarted, which is why the field is also cleared
            // below.
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * 逆地理编码
     */
    public Observable<RegeocodeAddress> geocodeSearch(LatLng latLng) {
        return Observable.fromCallable(() -> {
            // The maps LatLng is converted to the search package's LatLonPoint, and the
            // coordinates are passed in that package's AMAP coordinate type.
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude),
                    GEOCODE_RADIUS, GeocodeSearch.AMAP);
            return new GeocodeSearch(mContext).getFromLocation(query);
        });
    }

    /**
     * 驾车路线规划
     */
    public Observable<DriveRouteResult> routeSearch(LatLonPoint startPoint, LatLonPoint endPoint) {
        return Observable.fromCallable(() -> {
            // Single default driving strategy; the two nulls and the empty string leave pass
            // points, avoided areas and avoided roads unset.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                    new RouteSearch.FromAndTo(startPoint, endPoint), RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, "");
            return new RouteSearch(mContext).calculateDriveRoute(query);
        });
    }
}
