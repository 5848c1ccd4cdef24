package com.teldevia.driver.data.duty.remote;

import com.teldevia.driver.api.DriverApi;
import com.teldevia.driver.data.duty.DutySource;
import com.teldevia.driver.data.entity.OrderListenerEntity;
import com.teldevia.driver.data.user.UserRepository;

import javax.inject.Inject;

import rx.Observable;

/**
 * Network side of DutySource. Only going on duty, going off duty, the status query and reminder
 * saving reach DriverApi.
 */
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
    public Observable<String> reqSaveListenerSetting(int voiceFlag, String start, String end) {
        return mDriverApi.reqRemind(voiceFlag, start, end);
    }

    @Override
    public Observable<OrderListenerEntity> reqListenerSetting(String cityCode) {
        return null;
    }

    @Override
    public Observable<String> reqOnDuty(double lat, double lon, String city) {
        // Latitude goes before longitude, matching the DutySource parameter order.
        return mDriverApi.reqOnDuty(lat, lon, city);
    }

    @Override
    public Observable<String> reqOffDuty(double lat, double lon, String city) {
        return mDriverApi.reqOffDuty(lat, lon, city);
    }


    @Override
    public Observable<String> reqDutyStatus(boolean changed) {
        // The changed flag is not used. The driver type is read when this method is called, not
        // when the Observable is subscribed.
        return mDriverApi.reqWorkStatus(mUserRepository.getDriverType());
    }


}
