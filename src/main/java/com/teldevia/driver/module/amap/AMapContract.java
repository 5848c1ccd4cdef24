/*
 * Pairs the map screen's presenter and view. The view asks the presenter for a driving route
 * between two points, and the presenter reports the result back through showDriveRoute.
 */
package com.teldevia.driver.module.amap;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DriveRouteResult;
import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;

public interface AMapContract {
    interface Presenter extends IBasePresenter {
        void routeSearch(LatLonPoint startPoint, LatLonPoint endPoint);
    }

    interface View extends IBaseView<Presenter> {
        void showDriveRoute(DriveRouteResult driveRouteResult);
    }
}
