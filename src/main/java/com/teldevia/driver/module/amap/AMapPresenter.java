/*
 * Runs route searches for the map view. The result of AMapManager's route observable goes to the
 * view's showDriveRoute, and errors are only logged. Each subscription is added to the inherited
 * subscriptions collection, so the base class can cancel it; start and unsubscribe just defer to
 * BasePresenter.
 */
package com.teldevia.driver.module.amap;

import com.amap.api.services.core.LatLonPoint;
import com.cynemex.utils.RxUtil;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.data.amap.AMapManager;
import com.socks.library.KLog;

import javax.inject.Inject;

public class AMapPresenter extends BasePresenter implements AMapContract.Presenter {

    private final AMapContract.View view;
    private final AMapManager aMapManager;

    @Inject
    public AMapPresenter(AMapContract.View view, AMapManager aMapManager) {
        this.view = view;
        this.aMapManager = aMapManager;
    }

    /**
     * On error nothing reaches the view, so any route already drawn stays on screen.
     */
    @Override
    public void routeSearch(LatLonPoint startPoint, LatLonPoint endPoint) {
        subscriptions.add(aMapManager.routeSearch(startPoint, endPoint)
                .compose(RxUtil.applySchedulers())
                .subscribe(view::showDriveRoute, KLog::e));
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
    }
}
