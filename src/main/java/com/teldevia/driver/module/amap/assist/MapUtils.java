/*
 * The static helpers work on whichever map is passed and keep no state: they place start and end
 * pins, fit the camera to two points, and set up the navigation view. Car drawing is per instance:
 * carMarkers remembers the marker for each car id, so later calls for the same car move and turn
 * that marker, and reset must be called whenever the map has been cleared.
 */
package com.teldevia.driver.module.amap.assist;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.teldevia.driver.R;
import com.teldevia.driver.config.DriverType;
import com.teldevia.driver.data.entity.Car;
import com.teldevia.driver.data.user.UserRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * Map helpers: start and end pins, fitting the camera to two points, setting up the navigation
 * view, and (per instance) the car markers that move with each new position.
 */
public class MapUtils {

    /**
     * Car markers on the map, by car id, so a car drawn again moves instead of doubling.
     */
    private final Map<String, Marker> carMarkers = new HashMap<>();

    public static Marker addStartMarker(Context context, LatLng latLng, AMap map) {
        // The pin image is decoded from resources on each call, and the marker is returned so the
        // caller can move or remove it.
        return map.addMarker(new MarkerOptions().position(latLng).title("起点")
                .icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(context.getResources(), R.drawable.public_pic_qidian))));
    }

    public static Marker addEndMarker(Context context, LatLng latLng, AMap map) {
        // Same as the start pin, but with the end image and the end title.
        return map.addMarker(new MarkerOptions().position(latLng).title("终点")
                .icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(context.getResources(), R.drawable.public_pic_zhongdian))));
    }

    /**
     * Moves the camera so both points show, kept the given distances (pixels) from the map's
     * left, right, top and bottom edges.
     */
    public static void zoomToSpan(AMap map, LatLng start, LatLng end, int paddingLeft, int paddingRight,
                                  int paddingTop, int paddingBottom) {
        // Including both points builds the smallest box holding them, whichever one lies further
        // north or east.
        LatLngBounds bounds = LatLngBounds.builder().include(start).include(end).build();
        // Animated rather than jumped, with the four paddings passed in left, right, top, bottom
        // order.
        map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, paddingLeft, paddingRight,
                paddingTop, paddingBottom));
    }

    /**
     * Navigation view for the driver: no zoom buttons, traffic shown on the route, and the car
     * icon of the driver's type (type 4 has its own).
     */
    public static void setupMap(Context context, AMap map, AMapNaviView naviView, UserRepository userRepository) {
        // This changes the map passed in, apart from the navigation view's options below.
        map.getUiSettings().setZoomControlsEnabled(false);
        // The options are read, changed and then written back with setViewOptions; the changes
        // apply only after that last call.
        AMapNaviViewOptions options = naviView.getViewOptions();
        // Both traffic settings are switched on together, the traffic colouring on the route and
        // its updates.
        options.setTrafficLine(true);
        options.setTrafficInfoUpdateEnabled(true);
        // Read from the repository on each call; any driver type other than EXPRESS gets the
        // general car image.
        int carIcon = userRepository.getDriverType() == DriverType.EXPRESS ? R.drawable.map_icon_car_kuaiche : R.drawable.map_icon_car;
        options.setCarBitmap(BitmapFactory.decodeResource(context.getResources(), carIcon));
        naviView.setViewOptions(options);
    }

    /**
     * Draws the car at its position and heading, or moves its marker if already drawn.
     */
    public void drawCar(Car car, AMap map) {
        LatLng position = new LatLng(car.getLat(), car.getLng());
        // HashMap allows a null key, so all cars whose id is null share a single marker.
        Marker marker = carMarkers.get(car.getId());
        if (marker != null) {
            // An existing marker is moved and rotated in place, with no new marker added.
            marker.setPosition(position);
            marker.setRotateAngle(car.getAngle());
            return;
        }
        // The anchor is at the centre of the icon, so it turns about its middle.
        marker = map.addMarker(new MarkerOptions().position(position)
                .icon(BitmapDescriptorFactory.fromResource(car.getResId()))
                .rotateAngle(car.getAngle())
                .anchor(0.5f, 0.5f));
        // Recorded so that the next drawCar call for this id takes the update path above.
        carMarkers.put(car.getId(), marker);
    }

    /**
     * Forgets the car markers, after the map has been cleared, so the next drawCar adds anew.
     */
    public void reset() {
        // The markers are only forgotten here, not removed from the map.
        carMarkers.clear();
    }
}
