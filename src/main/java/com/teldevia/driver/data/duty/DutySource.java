/*
 * Declares the duty operations that the local and remote duty sources implement and that
 * DutyRepository exposes: synchronous access to the work flag and per-type listener settings, plus
 * Observable requests for going on or off duty, saving reminder settings, fetching settings and
 * reading the duty status.
 */
package com.teldevia.driver.data.duty;

import com.teldevia.driver.data.entity.OrderListenerEntity;

import rx.Observable;

public interface DutySource {

    /**
     * Boxed Boolean, so an implementation can report an unknown status as null, as DutyLocalSource
     * does before any status is set.
     */
    Boolean isWork();

    void saveListenerSetting(String type, OrderListenerEntity data);

    OrderListenerEntity getListenerSetting(String type);

    void setWorkStatus(Boolean duty);

    Observable<String> reqSaveListenerSetting(int remindType, String start, String end);

    Observable<OrderListenerEntity> reqListenerSetting(String cityCode);

    Observable<String> reqOnDuty(double lng, double lat, String uploadText);

    Observable<String> reqOffDuty(double lng, double lat, String uploadText);

    Observable<String> reqDutyStatus(boolean changed);
}
