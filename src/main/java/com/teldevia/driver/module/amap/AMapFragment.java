/*
 * Shows an AMap map for a trip and reacts to MapEvent messages from the EventBus, which are
 * delivered on the main thread. A type-3 event stores the points, business type and car type, then
 * asks the presenter for a driving route. The presenter answers through showDriveRoute, which
 * stores the result and draws it only once the map has loaded, so whichever of the two comes last
 * triggers the draw. Other event types move the camera, change padding and redraw, show the
 * current location, or redraw markers after a delay. Event registration, the delayed refresh and
 * the map are tied to the view and released in onDestroyView.
 */
package com.teldevia.driver.module.amap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.cynemex.utils.RxUtil;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BaseFragment;
import com.teldevia.driver.config.DriverType;
import com.teldevia.driver.event.MapEvent;
import com.teldevia.driver.module.amap.assist.DrivingRouteOverlay;
import com.teldevia.driver.module.amap.assist.MapUtils;
import com.teldevia.driver.module.amap.dagger.AMapModule;
import com.teldevia.driver.module.amap.dagger.DaggerAMapComponent;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;

public class AMapFragment extends BaseFragment implements AMapContract.View {

	@BindView(R.id.map_view)
	MapView mMapView;
	@Inject
	AMapPresenter presenter;

	private AMap map;
	private boolean mapLoaded;
	private LatLonPoint startPoint;
	private LatLonPoint endPoint;
	private DriveRouteResult routeResult;
	/**
	 * Set by type-3 events. The values 1, 3 and 4 pick a car icon for the start marker chosen by
	 * carType; any other value, including the default, uses the plain pin pair.
	 */
	private int businessType = 2;
	/**
	 * Compared against the DriverType constants in drawRoute. A value matching none of them falls
	 * back to the default car icon.
	 */
	private int carType = 2;
	/**
	 * Margin in pixels applied on every side when the camera is fitted to a pair of points.
	 */
	private static final int PADDING = 80;
	/**
	 * Set by type-5 events. drawRoute adds this on top of PADDING for the top margin.
	 */
	private int topPadding;
	/**
	 * Set by type-5 events. drawRoute adds this on top of PADDING for the bottom margin.
	 */
	private int bottomPadding;
	/**
	 * Only the most recent delayed refresh is kept here, so onDestroyView can cancel it.
	 */
	private Subscription refreshSubscription;

	/**
	 * Must run after ButterKnife has bound mMapView. MapView.onCreate gets the saved state before
	 * the map is read. The load listener is what lets a route that arrived early be drawn.
	 */
	private void initMap(Bundle savedInstanceState) {
		mMapView.onCreate(savedInstanceState);
		if (map == null) {
			map = mMapView.getMap();
		}
		map.setOnMapLoadedListener(() -> onMapLoaded());
		// 隐藏缩放控件
		map.getUiSettings().setZoomControlsEnabled(false);
	}

	/**
	 * Covers a route result that arrived before the map finished loading.
	 */
	private void onMapLoaded() {
		mapLoaded = true;
		drawRoute();
	}

	/**
	 * With a null start nothing happens. With a null end only the start marker is added and the
	 * camera stays put. Otherwise both markers are added and the camera zooms with a bottom margin
	 * of panelHeight plus 240; for example, a panel of 300 gives 540.
	 */
	private void fitCameraToRoute(LatLng start, LatLng end, int panelHeight, Long countNumber) {
		if (start == null) {
			return;
		}
		MapUtils.addStartMarker(getContext(), start, map);
		if (end == null) {
			return;
		}
		MapUtils.addEndMarker(getContext(), end, map);
		MapUtils.zoomToSpan(map, start, end, PADDING, PADDING, PADDING,
				panelHeight + 240);
	}

	public static AMapFragment newInstance() {
		return new AMapFragment();
	}

	/**
	 * The map, including any drawn route, is cleared at once. The markers and camera move follow
	 * after 800 ms on the schedulers set by RxUtil.applySchedulers.
	 */
	private void refreshRouteDelayed(LatLng start, LatLng end,int panelHeight) {
		map.clear();
		refreshSubscription = Observable.timer(800, TimeUnit.MILLISECONDS)
				.compose(RxUtil.applySchedulers())
				.subscribe(count -> fitCameraToRoute(start, end, panelHeight, count));
	}

	/**
	 * Adds a start marker without clearing the markers already on the map, then zooms to level 15
	 * over 800 ms.
	 */
	private void showCurrentLocation(LatLng currentLocation) {
		if (currentLocation == null) {
			return;
		}
		MapUtils.addStartMarker(getContext(),currentLocation, map);
		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
				currentLocation, 15f);
		map.animateCamera(cameraUpdate, 800, null);
	}

	/**
	 * Needs both a loaded map and a route result. Every call clears the map first, so a repeat
	 * call, such as one after a padding change, redraws from scratch rather than stacking
	 * overlays.
	 */
	private void drawRoute() {
		if (!mapLoaded || routeResult == null) {
			return;
		}

		map.clear();
		LatLng startPoint = new LatLng(routeResult.getStartPos().getLatitude(),
				routeResult.getStartPos().getLongitude());
		LatLng endPoint = new LatLng(routeResult.getTargetPos().getLatitude(),
				routeResult.getTargetPos().getLongitude());
		Bitmap startBmp;
		Bitmap endBmp;
		// Types 1, 3 and 4 show a car-type icon at the start and a pin at the end. All other types
		// show the start and end pins.
		if (businessType == 1
				|| businessType == 3
				|| businessType == 4) {
			if (carType == DriverType.TAXI) {
				startBmp = BitmapFactory.decodeResource(getResources(),
						R.drawable.chuzuche_map_icon_car);
			} else if (carType == DriverType.EXPRESS) {
				startBmp = BitmapFactory.decodeResource(getResources(),
						R.drawable.map_icon_car_kuaiche);
			} else if (carType == DriverType.MOVE) {
				startBmp = BitmapFactory.decodeResource(getResources(),
						R.drawable.banjia_map_icon_car);
			} else if (carType == DriverType.TRUCK) {
				startBmp = BitmapFactory.decodeResource(getResources(),
						R.drawable.huodi_map_icon_car);
			} else if (carType == DriverType.RIDER) {
				startBmp = BitmapFactory.decodeResource(getResources(),
						R.drawable.paotui_map_icon_car);
			} else {
				startBmp = BitmapFactory.decodeResource(getResources(),
						R.drawable.map_icon_car);
			}
			endBmp = BitmapFactory.decodeResource(getResources(),
					R.drawable.public_pic_qidian);
		} else {
			startBmp = BitmapFactory.decodeResource(getResources(),
					R.drawable.public_pic_qidian);
			endBmp = BitmapFactory.decodeResource(getResources(),
					R.drawable.public_pic_zhongdian);
		}
		// 添加起点marker
		map.addMarker((new MarkerOptions()).position(startPoint)
				.title("起点")
				.icon(BitmapDescriptorFactory.fromBitmap(startBmp)));

		// 添加终点marker
		map.addMarker((new MarkerOptions()).position(endPoint)
				.title("终点")
				.icon(BitmapDescriptorFactory.fromBitmap(endBmp)));

		// Only the first path is drawn. An empty path list throws IndexOutOfBoundsException.
		DrivePath drivePath = routeResult.getPaths().get(0);
		DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
				getContext(), map, drivePath, routeResult.getStartPos(),
				routeResult.getTargetPos(), null);
		// Node and through-point icons are hidden, so the overlay adds only the route line next to
		// the two markers above.
		drivingRouteOverlay.setNodeIconVisibility(false);
		drivingRouteOverlay.setThroughPointIconVisibility(false);
		drivingRouteOverlay.removeFromMap();
		drivingRouteOverlay.addToMap();

		// The bounds come from the startPoint and endPoint fields set by the last type-3 event,
		// not from the positions inside the route result.
		LatLngBounds.Builder bounds = LatLngBounds.builder();
		bounds.include(new LatLng(this.startPoint.getLatitude(),
				this.startPoint.getLongitude()));
		bounds.include(new LatLng(this.endPoint.getLatitude(),
				this.endPoint.getLongitude()));

		// The arguments are left, right, top and bottom margins. For example, topPadding 100 and
		// bottomPadding 300 give 80, 80, 180 and 380.
		CameraUpdate update = CameraUpdateFactory.newLatLngBoundsRect(bounds.build(), PADDING,
				PADDING, PADDING + topPadding, PADDING + bottomPadding);

		mMapView.getMap().animateCamera(
				update, 200, null);
	}

	/**
	 * Stores the result even when the map has not loaded yet. In that case onMapLoaded draws it
	 * later.
	 */
	@Override
	public void showDriveRoute(DriveRouteResult driveRouteResult) {
		this.routeResult = driveRouteResult;
		drawRoute();
	}

	/**
	 * Does nothing until a type-3 event has set both points.
	 */
	public void requestRouteSearch() {
		if (startPoint != null && endPoint != null) {
			presenter.routeSearch(startPoint, endPoint);
		}
	}

	/**
	 * Injection runs here, before any view exists, so presenter is set by the time events or route
	 * results arrive. A new component, with this fragment as its view, is built on each attach.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		DaggerAMapComponent.builder().setComponent(getAppComponent())
				.setModule(new AMapModule(this))
				.build().injectFragment(this);
	}

	/**
	 * The order matters: bind views, then initMap, which needs mMapView, and register for events
	 * last, so no event reaches a map that is not ready.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_amap, container, false);
		ButterKnife.bind(this, rootView);
		initMap(savedInstanceState);
		EventBus.getDefault().register(this);
		return rootView;
	}

	/**
	 * MapView needs the host's resume and pause calls forwarded to it.
	 */
	@Override
	public void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	/**
	 * Lets MapView save its own state into the same bundle that initMap later passes back to
	 * onCreate.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}

	/**
	 * Unregistering first stops events from touching the map while it is torn down. The pending
	 * refresh is cancelled so its timer cannot draw on a destroyed map.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		if (refreshSubscription != null) {
			refreshSubscription.unsubscribe();
		}
		mMapView.onDestroy();
		// The next view brings its own map, so initMap fetches it again and its load redraws the
		// route.
		map = null;
		mapLoaded = false;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMapEvent(MapEvent event) {
		// Event fields are Object and are cast per type. Types 1 and 3 expect LatLng in obj1 and
		// obj2, and type 3 also expects ints in obj3 and obj4. Type 5 expects ints for top and
		// bottom padding, type 6 a LatLng, and type 9 two LatLngs and an int panel height. A wrong
		// type throws ClassCastException.
		switch (event.type) {
			// Only moves the camera over 500 ms with equal margins on every side. It adds no
			// markers and leaves the stored points unchanged.
			case 1:
				LatLngBounds.Builder bounds = LatLngBounds.builder();
				bounds.include((LatLng) event.obj1);
				bounds.include((LatLng) event.obj2);
				CameraUpdate update = CameraUpdateFactory.newLatLngBoundsRect(
						bounds.build(), PADDING, PADDING, PADDING, PADDING);
				mMapView.getMap().animateCamera(update, 500, null);
				break;
			// A null obj3 or obj4 still throws NullPointerException when unboxed. The route is
			// drawn later, when showDriveRoute is called.
			case 3:
				if (event.obj1 == null || event.obj2 == null) {
					break;
				}
				LatLng startLatLng = (LatLng) event.obj1;
				LatLng endLatLng = (LatLng) event.obj2;
				businessType = (int) event.obj3;
				carType = (int) event.obj4;
				startPoint = new LatLonPoint(startLatLng.latitude, startLatLng.longitude);
				endPoint = new LatLonPoint(endLatLng.latitude, endLatLng.longitude);
				requestRouteSearch();
				break;
			// The new padding is kept even if nothing is drawn yet, because drawRoute returns
			// early until both a route and a loaded map exist.
			case 5:
				if (event.obj1 == null || event.obj2 == null) {
					break;
				}
				topPadding = (int) event.obj1;
				bottomPadding = (int) event.obj2;
				drawRoute();
				break;
			case 6:
				if (event.obj1 == null) {
					break;
				}
				showCurrentLocation((LatLng) event.obj1);
				break;
			// There is no null check here: a null obj3 fails on unboxing, while a null start still
			// clears the map before fitCameraToRoute returns.
			case 9:
				refreshRouteDelayed((LatLng) event.obj1, (LatLng) event.obj2, (int) event.obj3);
				break;
			default:
				break;
		}
	}
}
