/*
 * Keeps the driver's work flag in a field and listener settings in SP, keyed per type. The flag is
 * not persisted: a new instance starts with it null, which makes reqDutyStatus complete empty so
 * that DutyRepository falls back to the server.
 */
package com.teldevia.driver.data.duty.local;

import android.text.TextUtils;

import com.cynemex.utils.SP;
import com.teldevia.driver.config.DutyStatus;
import com.teldevia.driver.data.duty.DutySource;
import com.teldevia.driver.data.entity.OrderListenerEntity;

import javax.inject.Inject;

import rx.Observable;

public class DutyLocalSource implements DutySource {

    private SP mSP;
    /**
     * Null means unknown; true and false come from setWorkStatus.
     */
    private Boolean mWork;//上下班状态

    @Inject
    public DutyLocalSource(SP sp) {
        this.mSP = sp;
    }

    @Override
    public Boolean isWork() {
        return mWork;
    }


    @Override
    public void saveListenerSetting(String type, OrderListenerEntity data) {
        // A null entity or empty type is dropped silently, leaving any value stored earlier in
        // place.
        if (data != null && !TextUtils.isEmpty(type)) {
            // For example, type "1" is stored under the key "set-1".
            mSP.putObject("set-" + type, data);
        }
    }

    @Override
    public OrderListenerEntity getListenerSetting(String type) {
        // Never returns null: an empty type and a missing stored entry both yield a new default
        // OrderListenerEntity.
        if (TextUtils.isEmpty(type)) {
            return new OrderListenerEntity();
        }
        OrderListenerEntity data = mSP.getObject("set-" + type, OrderListenerEntity.class);
        return data == null ? new OrderListenerEntity() : data;
    }

    @Override
    public void setWorkStatus(Boolean duty) {
        this.mWork = duty;
    }

    @Override
    public Observable<String> reqSaveListenerSetting(int remindType, String start, String end) {
        return null;
    }

    @Override
    public Observable<OrderListenerEntity> reqListenerSetting(String cityCode) {
        return null;
    }

    @Override
    public Observable<String> reqOnDuty(double lng, double lat, String uploadText) {
        return null;
    }

    @Override
    public Observable<String> reqOffDuty(double lng, double lat, String uploadText) {
        return null;
    }


    /**
     * Maps the cached flag to one DutyStatus string, or completes empty while the flag is null;
     * the changed argument is ignored.
     */
    @Override
    public Observable<String> reqDutyStatus(boolean changed) {
        //"2"上班，"1"下班
        return mWork == null ? Observable.empty()
                : Observable.just(mWork ? DutyStatus.ON_DUTY : DutyStatus.OFF_DUTY);
    }


}
