/*
 * Receives MapEvents from EventBus on the main thread and dispatches each known type to one method
 * of the navigation view. Where the event carries no point, it pulls the driver's position from
 * UserRepository. The fragment calls onCreate from onCreateView and unregister from onDestroyView,
 * so delivery follows the fragment's view lifetime. start and unsubscribe only defer to
 * BasePresenter.
 */
package com.teldevia.driver.module.amap;

import com.amap.api.maps.model.LatLng;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.event.MapEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ANavigatePresenter extends BasePresenter implements ANavigateContract.Presenter {

    private UserRepository userRepository;
    private ANavigateContract.View view;


    @Inject
    public ANavigatePresenter(ANavigateContract.View view, UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapEvent(MapEvent event) {
        switch (event.type) {
            case 103:
                view.showWaypoint(userRepository.getLatLng());
                break;
            case 7:
                view.showStartPoint((LatLng) event.obj1);
                break;
            case 8:
                view.showDestination((LatLng) event.obj1);
                break;
            case 106:
                view.showRouteBounds((LatLng) event.obj1, (LatLng) event.obj2);
                break;
            case 105:
                if (event.obj1 == null) return;
                if (userRepository.getLatLng() == null) return;
                view.showRouteLine(userRepository.getLatLng(), (LatLng) event.obj1);
                break;
            case 104:
                if (event.obj1 == null || event.obj2 == null) return;
                view.showRoute((LatLng) event.obj1, (LatLng) event.obj2);
                break;
            case 102:
                if (event.obj1 == null || event.obj2 == null) return;
                view.updateRemaining((Integer) event.obj1, (Integer) event.obj2);
                break;
            case 101:
                if (event.obj1 == null) return;
                view.setTrafficShown((Boolean) event.obj1);
                break;
            case 107:
                if (event.obj1 == null) return;
                view.setGpsEnabled((Boolean) event.obj1);
                break;
            case 108:
                view.showCurrentPosition((LatLng) event.obj1);
                break;
        }

    }

}
