/*
 * Sends duty requests to DriverApi and returns its Observables unchanged, with no caching;
 * DutyRepository writes results into the local flag. The status request reads the driver type from
 * UserRepository each time reqDutyStatus is called. The synchronous flag and setting members are
 * implemented by DutyLocalSource over its field and SP.
 */
package com.teldevia.driver.data.duty.remote;

import com.teldevia.driver.api.DriverApi;
import com.teldevia.driver.data.duty.DutySource;
import com.teldevia.driver.data.entity.OrderListenerEntity;
import com.teldevia.driver.data.user.UserRepository;

import javax.inject.Inject;

import rx.Observable;

public class DutyRemoteSource implements DutySource {

    private DriverApi mDriverApi;
    private UserRepository mUserRepository;

    @Inject
    public DutyRemoteSource(DriverApi driverApi, UserRepository userRepository) {
        this.mDriverApi = driverApi;
        this.mUserRepository = userRepository;
    }

    @Override
    public Boolean isWork() {
        return null;
    }

    @Override
    public void saveListenerSetting(String type, OrderListenerEntity data) {

    }

    @Override
    public OrderListenerEntity getListenerSetting(String type) {
        return null;
    }

    @Override
    public void setWorkStatus(Boolean duty) {

    }

    @Override
    public Observable<String> reqSaveListenerSetting(int remindType, String start, String end) {
        // Listener settings are saved through the reminder endpoint, with the remind type and the
        // start and end strings passed unchanged.
        return mDriverApi.reqRemind(remindType, start, end);
    }

    @Override
    public Observable<OrderListenerEntity> reqListenerSetting(String cityCode) {
        return null;
    }

    @Override
    public Observable<String> reqOnDuty(double lng, double lat, String uploadText) {
        // Longitude goes before latitude, matching the DutySource and DriverApi parameter order.
        return mDriverApi.reqOnDuty(lng, lat, uploadText);
    }

    @Override
    public Observable<String> reqOffDuty(double lng, double lat, String uploadText) {
        // Same argument order as reqOnDuty: longitude, then latitude.
        return mDriverApi.reqOffDuty(lng, lat, uploadText);
    }


    @Override
    public Observable<String> reqDutyStatus(boolean changed) {
        // The changed flag is not sent; the request is keyed only by the driver type read at call
        // time.
        return mDriverApi.reqWorkStatus(mUserRepository.getDriverType());
    }


}
