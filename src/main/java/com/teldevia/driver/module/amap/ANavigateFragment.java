/*
 * Hosts an AMap navigation view and turns requests that ANavigatePresenter forwards from EventBus
 * MapEvents into navigation calls. showRouteLine stores one start and one end point, and
 * onInitNaviSuccess clears the map and calculates a drive route from them. It runs as the
 * navigator callback, and again from showRouteLine or setGpsEnabled once naviReady is set.
 * onCalculateRouteSuccess then starts guidance. showCurrentPosition switches to the carSimulating
 * state, in which the route callbacks return early and onLocationChange draws a car marker and
 * follows it with the camera. Location changes and navigation info are posted back over EventBus
 * as MapEvents.
 */
package com.teldevia.driver.module.amap;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.cynemex.utils.RxUtil;
import com.teldevia.driver.R;
import com.teldevia.driver.config.DriverType;
import com.teldevia.driver.data.entity.Car;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.event.MapEvent;
import com.teldevia.driver.module.amap.assist.MapUtils;
import com.teldevia.driver.module.amap.dagger.ANavigateModule;
import com.teldevia.driver.module.amap.dagger.DaggerANavigateComponent;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;

public class ANavigateFragment extends ANavigateBaseFragment implements ANavigateContract.View {

    @BindView(R.id.navi_view)
    AMapNaviView mAMapNaviView;
    /**
     * Taken from the navi view in initNavi; every drawing method uses it, so none of them may run
     * before onCreateView.
     */
    private AMap aMap;
    private MapUtils mapUtils;
    private AMapNavi aMapNavi;

    @Inject
    ANavigatePresenter presenter;
    @Inject
    UserRepository userRepository;

    LatLng mapStart;
    LatLng mapEnd;
    private Subscription lockModeSubscription;

    private int remainDistance;
    private int remainTime;
    /**
     * Set by the first onInitNaviSuccess outside simulation; until then route points are only
     * stored, afterwards showRouteLine and setGpsEnabled recalculate at once.
     */
    private boolean naviReady;
    private boolean gpsEnabled;

    /**
     * Set true by showCurrentPosition and false in onDestroy; while true, route calculation,
     * guidance start and info updates are skipped.
     */
    private boolean carSimulating;
    /**
     * Last bearing reported by onLocationChange, used as the car marker's angle.
     */
    private float bearing;

    LatLng routeStart;
    LatLng routeEnd;

    /**
     * Each list holds at most one point, rebuilt together by showRouteLine.
     */
    protected final List<NaviLatLng> naviStartPoints = new ArrayList<>();
    protected final List<NaviLatLng> naviEndPoints = new ArrayList<>();

    public ANavigateFragment() {
    }

    public static ANavigateFragment newInstance() {
        return new ANavigateFragment();
    }

    /**
     * The navigator comes from AMapNavi.getInstance with the application context, and this
     * fragment registers as its listener so the route callbacks below fire.
     */
    private void initNavi(Bundle bundle){
        this.aMapNavi = AMapNavi.getInstance(getContext().getApplicationContext());
        this.aMapNavi.addAMapNaviListener(this);
        this.aMapNavi.setEmulatorNaviSpeed(100);

        // The view's onCreate must run before getMap, and mAMapNaviView must already be bound by
        // ButterKnife.
        mAMapNaviView.onCreate(bundle);
        mAMapNaviView.setAMapNaviViewListener(this);

        if (aMap == null) {
            aMap = mAMapNaviView.getMap();
        }

        MapUtils.setupMap(getContext(), aMap, mAMapNaviView, userRepository);

        mAMapNaviView.setNaviMode(1);
        mAMapNaviView.setTrafficLine(true);
    }


    @Override
    public void updateRemaining(int remainDistance, int remainTime) {
        this.remainDistance = remainDistance;
        this.remainTime = remainTime;
    }

    @Override
    public void setGpsEnabled(boolean isGpsEnabled) {
        this.gpsEnabled = isGpsEnabled;
        if (this.naviReady) {
            this.onInitNaviSuccess();
        }
    }

    /**
     * aLong is ignored; the camera goes to zoom 15 with no tilt or rotation, animated over 800 ms.
     */
    private void moveCameraTo(LatLng latLng, Long aLong) {
        CameraPosition cameraPosition = new CameraPosition(latLng, 15, 0, 0);
        this.aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 800L, null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerANavigateComponent.builder().setComponent(getAppComponent()).setModule(new ANavigateModule(this))
                .build().injectFragment(this);
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        super.onCalculateRouteSuccess(routeIds);
        if (this.carSimulating) {
            return;
        }
        this.updateNaviInfo(this.aMapNavi.getNaviInfo());
        this.aMapNavi.startNavi(1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_anavigate, container, false);
        ButterKnife.bind(this, rootView);
        this.mapUtils = new MapUtils();
        this.initNavi(savedInstanceState);
        presenter.onCreate();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.carSimulating = false;
        this.aMapNavi.stopAimlessMode();
        this.aMapNavi.stopNavi();
        this.aMapNavi.destroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.lockModeSubscription != null) {
            this.lockModeSubscription.unsubscribe();
        }
        mAMapNaviView.onDestroy();
        presenter.unregister();
    }

    @Override
    public void onGetNavigationText(String s) {
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        if (this.carSimulating) {
            return;
        }
        this.naviReady = true;
        // With no points, readiness is only recorded; showRouteLine later triggers the
        // calculation.
        if (this.naviStartPoints.isEmpty() || this.naviEndPoints.isEmpty()) {
            return;
        }
        // Clears old markers and stops current guidance so the new route replaces the previous
        // one.
        this.aMap.clear();
        this.aMapNavi.stopNavi();
        EventBus.getDefault().post(new MapEvent(201));
        // If strategyConvert throws, the calculation proceeds with strategy 0.
        int strategy = 0;
        try {
            strategy = this.aMapNavi.strategyConvert(false, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.aMapNavi.calculateDriveRoute(this.naviStartPoints, this.naviEndPoints, null, strategy);
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        super.onLocationChange(aMapNaviLocation);
        KLog.d(aMapNaviLocation.getCoord().getLatitude() + "," + aMapNaviLocation.getCoord().getLongitude());
        this.bearing = aMapNaviLocation.getBearing();
        EventBus.getDefault().post(new MapEvent(203, aMapNaviLocation));
        if (this.carSimulating) {
            LatLng latLng = new LatLng(aMapNaviLocation.getCoord().getLatitude(),
                    aMapNaviLocation.getCoord().getLongitude());
            Car car = new Car();
            car.setId("10000");
            car.setLat(latLng.latitude);
            car.setLng(latLng.longitude);
            car.setAngle(this.bearing);
            // EXPRESS drivers get the kuaiche icon; every other driver type gets the default car
            // icon.
            car.setResId((userRepository.getDriverType() == DriverType.EXPRESS) ? R.drawable.map_icon_car_kuaiche : R.drawable.map_icon_car);
            this.mapUtils.drawCar(car, this.aMap);
            CameraPosition cameraPosition = new CameraPosition(latLng, 15, 0, 0);
            this.aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 800L,
                    null);
        }
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        super.onNaviInfoUpdate(naviInfo);
        if (this.carSimulating) {
            return;
        }
        updateNaviInfo(naviInfo);
    }

    @Override
    public void onNaviMapMode(int mapMode) {
        switch (mapMode) {
            case 1:
                if (this.lockModeSubscription != null && !this.lockModeSubscription.isUnsubscribed()) {
                    this.lockModeSubscription.unsubscribe();
                }
                // 5 秒后恢复锁车模式
                this.lockModeSubscription = Observable.timer(5, TimeUnit.SECONDS).compose(RxUtil.applySchedulers()).subscribe(aLong -> {
                    this.restoreLockMode(aLong);
                }, KLog::e);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
        presenter.start();
    }

    @Override
    public void updateNaviInfo(NaviInfo naviInfo) {
        if (naviInfo == null) {
            return;
        }
        EventBus.getDefault().post(new MapEvent(202, naviInfo));
    }

    private void restoreLockMode(Long aLong) {
        this.mAMapNaviView.recoverLockMode();
    }

    @Override
    public void showWaypoint(LatLng latLng) {
        if (latLng == null) return;
        this.aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    @Override
    public void showStartPoint(LatLng latLng) {
        if (latLng != null) {
            MapUtils.addStartMarker(getContext(), latLng, this.aMap);
        }
    }

    @Override
    public void showDestination(LatLng latLng) {
        if (latLng != null) {
            MapUtils.addEndMarker(getContext(), latLng, this.aMap);
        }
    }

    @Override
    public void showRouteBounds(LatLng start, LatLng end) {
        this.mapStart = start;
        this.mapEnd = end;
    }

    /**
     * 设置是否显示路况
     */
    @Override
    public void setTrafficShown(boolean trafficShown) {
        // The options are read, changed and written back; without setViewOptions the change would
        // not apply.
        AMapNaviViewOptions aMapNaviViewOptions = mAMapNaviView.getViewOptions();
        aMapNaviViewOptions.setTrafficLine(trafficShown);
        aMapNaviViewOptions.setTrafficInfoUpdateEnabled(trafficShown);
        mAMapNaviView.setViewOptions(aMapNaviViewOptions);
    }

    /**
     * 停止导航并显示行驶中的图标
     */
    @Override
    public void showCurrentPosition(LatLng latLng) {
        // Setting carSimulating first makes the route callbacks return early while guidance is
        // stopped and aimless mode starts. The camera move waits 800 ms, and that timer's
        // subscription is not kept, so it is not cancelled in onDestroyView.
        this.carSimulating = true;
        this.aMapNavi.stopNavi();
        this.aMap.clear();
        this.aMapNavi.startAimlessMode(3);
        this.mapUtils.reset();
        Car car = new Car();
        car.setId("10000");
        car.setLat(latLng.latitude);
        car.setLng(latLng.longitude);
        car.setAngle(bearing);
        car.setResId((userRepository.getDriverType() == DriverType.EXPRESS) ? R.drawable.map_icon_car_kuaiche : R.drawable.map_icon_car);
        mapUtils.drawCar(car, aMap);
        Observable.timer(800L, TimeUnit.MILLISECONDS).compose(RxUtil.applySchedulers()).subscribe((index) -> {
            moveCameraTo(latLng, index);
        }, KLog::e);
    }

    @Override
    public void showRoute(LatLng startLatLng, LatLng endLatLng) {
    }

    /**
     * 终点变化时更新导航起终点，导航就绪后重新算路
     */
    @Override
    public void showRouteLine(LatLng start, LatLng end) {
        // Deduplicates on the exact end coordinates only: a new start with the same end is
        // ignored, and any change of end rebuilds both points and recalculates if ready.
        if (this.routeEnd != null && this.routeEnd.latitude == end.latitude
                && this.routeEnd.longitude == end.longitude) {
            return;
        }
        this.naviStartPoints.clear();
        this.naviEndPoints.clear();
        this.routeStart = start;
        this.routeEnd = end;
        this.naviStartPoints.add(new NaviLatLng(this.routeStart.latitude, this.routeStart.longitude));
        this.naviEndPoints.add(new NaviLatLng(this.routeEnd.latitude, this.routeEnd.longitude));
        if (this.naviReady) {
            this.onInitNaviSuccess();
        }
    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }
}
