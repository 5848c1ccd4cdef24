/*
 * Combines an in-memory duty flag with server requests. Reads of the flag and of listener settings
 * go to DutyLocalSource, while going on or off duty, saving reminder settings and fetching
 * settings go to DutyRemoteSource. Responses from the on-duty, off-duty and status requests are
 * written back into the local flag through doOnNext, so the cached value changes only when a
 * subscriber actually receives a server item. Singleton scope lets callers share one repository
 * and so one flag.
 */
package com.teldevia.driver.data.duty;

import com.teldevia.driver.config.DutyStatus;
import com.teldevia.driver.data.duty.local.DutyLocalSource;
import com.teldevia.driver.data.duty.remote.DutyRemoteSource;
import com.teldevia.driver.data.entity.OrderListenerEntity;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class DutyRepository implements DutySource {

    private DutyLocalSource mLocalSource;
    private DutyRemoteSource mRemoteSource;

    @Inject
    public DutyRepository(DutyLocalSource mLocalSource, DutyRemoteSource mRemoteSource) {
        this.mLocalSource = mLocalSource;
        this.mRemoteSource = mRemoteSource;
    }

    /**
     * 缓存并同步服务端的工作状态
     */
    private void applyServerDutyStatus(String response) {
        // The flag becomes true only when the response equals DutyStatus.ON_DUTY; any other
        // string, including an unexpected one, is stored as off duty.
        mLocalSource.setWorkStatus(DutyStatus.ON_DUTY.equals(response));
    }

    private void applyLocalDutyStatus(String response) {
        mLocalSource.setWorkStatus(DutyStatus.ON_DUTY.equals(response));
    }

    /**
     * 下班状态操作
     */
    private void applyOffDutyResult(String response) {
        // The response text is not inspected: any item from reqOffDuty sets the flag to false, and
        // an error leaves it unchanged because doOnNext never runs.
        mLocalSource.setWorkStatus(false);
    }

    /**
     * 上班状态操作
     */
    private void applyOnDutyResult(String response) {
        mLocalSource.setWorkStatus(true);
    }
    @Override
    public OrderListenerEntity getListenerSetting(String type) {
        return mLocalSource.getListenerSetting(type);
    }

    @Override
    public Boolean isWork() {
        return mLocalSource.isWork();
    }

    @Override
    public Observable<String> reqDutyStatus(boolean net) {
        // With net true the server is always asked and its answer cached. Otherwise the local
        // source emits the cached flag, or completes empty while the flag is still null, and only
        // then does switchIfEmpty subscribe to the server request. The remote Observable is still
        // built at call time, so the driver type is read even when the local value is used.
        if (net) {
            //如果需要请求服务端的工作状态
            return mRemoteSource.reqDutyStatus(true).doOnNext(response -> applyServerDutyStatus(response));
        } else {
            //优先请求本地的工作状态
            return mLocalSource.reqDutyStatus(false)
                    .switchIfEmpty(mRemoteSource.reqDutyStatus(true).doOnNext(response -> applyLocalDutyStatus(response)));
        }
    }

    @Override
    public Observable<OrderListenerEntity> reqListenerSetting(String type) {
        // Settings fetched here are not written to the local store; saveListenerSetting does that
        // separately.
        return mRemoteSource.reqListenerSetting(type);
    }

    @Override
    public Observable<String> reqOffDuty(double lng, double lat, String uploadText) {
        return mRemoteSource.reqOffDuty(lng, lat, uploadText).doOnNext(response -> applyOffDutyResult(response));
    }

    @Override
    public Observable<String> reqOnDuty(double lng, double lat, String uploadText) {
        return mRemoteSource.reqOnDuty(lng, lat, uploadText).doOnNext(response -> applyOnDutyResult(response));
    }

    @Override
    public Observable<String> reqSaveListenerSetting(int remindType, String start, String end) {
        return mRemoteSource.reqSaveListenerSetting(remindType, start, end);
    }

    @Override
    public void saveListenerSetting(String type, OrderListenerEntity data) {
        mLocalSource.saveListenerSetting(type, data);
    }

    @Override
    public void setWorkStatus(Boolean duty) {
        mLocalSource.setWorkStatus(duty);
    }
}
