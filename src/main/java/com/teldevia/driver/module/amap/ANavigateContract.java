/*
 * Defines the navigation screen's contract. The presenter adds nothing beyond IBasePresenter,
 * while the view offers one method for each thing the screen can show: car position, route line
 * and bounds, start, end and waypoint markers, traffic and GPS state, and remaining distance and
 * time.
 */
package com.teldevia.driver.module.amap;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviInfo;
import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;

public interface ANavigateContract {
    interface Presenter extends IBasePresenter {

    }

    interface View extends IBaseView<Presenter> {
        /**
         * Takes the raw NaviInfo, unlike the methods below, which take values already pulled out
         * of it.
         */
        void updateNaviInfo(NaviInfo naviInfo);

        // 配置是否显示路况
        void setTrafficShown(boolean trafficShown);

        // 展示车辆位置
        void showCurrentPosition(LatLng carLatLng);

        // 展示规划线路
        void showRouteLine(LatLng startLatLng, LatLng endLatLng);

        // 展示起点
        void showStartPoint(LatLng startLatLng);

        // 展示终点
        void showDestination(LatLng endLatLng);

        // 展示途经点
        void showWaypoint(LatLng waypointLatLng);

        // 展示规划区域
        void showRouteBounds(LatLng startLatLng, LatLng endLatLng);

        // 设置 Gps 状态
        void setGpsEnabled(boolean gpsEnabled);

        // 更新剩余距离和时间
        void updateRemaining(int remainDistance, int remainTime);

        /**
         * Has the same parameters as showRouteLine and showRouteBounds. The contract itself does
         * not tell the three apart.
         */
        void showRoute(LatLng startLatlng, LatLng endLatlng);

    }
}
