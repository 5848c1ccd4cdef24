/*
 * Keeps the driver's account data and settings. It is a @Singleton that joins UserLocalSource,
 * UserRemoteSource and values kept through mSP under string keys. Most remote calls are passed
 * straight through. Login and logout responses are hooked with doOnNext. A login response saves
 * the driver type, user info, token and default settings. A logout clears the token and the flags.
 * Both then post events on the default EventBus. getDriverType is what OrderRemoteSource reads to
 * choose its API path, so the value written at login steers later order requests.
 */
package com.teldevia.driver.data.user;

import com.amap.api.maps.model.LatLng;
import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.SP;
import com.teldevia.driver.config.LoginStatus;
import com.teldevia.driver.data.entity.AssessmentEntity;
import com.teldevia.driver.data.entity.BannerEntity;
import com.teldevia.driver.data.entity.BillEntity;
import com.teldevia.driver.data.entity.CancelReasonEntity;
import com.teldevia.driver.data.entity.CommentEntity;
import com.teldevia.driver.data.entity.ComplainEntity;
import com.teldevia.driver.data.entity.DriverEntity;
import com.teldevia.driver.data.entity.EvaluateEntity;
import com.teldevia.driver.data.entity.FeedBackEntity;
import com.teldevia.driver.data.entity.HomeEntity;
import com.teldevia.driver.data.entity.MessageEntity;
import com.teldevia.driver.data.entity.Mileage;
import com.teldevia.driver.data.entity.ProblemEntity;
import com.teldevia.driver.data.entity.UpdateMsg;
import com.teldevia.driver.data.entity.WithdrawalDetailsEntity;
import com.teldevia.driver.data.entity.WithdrawaleRecordEntity;
import com.teldevia.driver.data.user.local.UserLocalSource;
import com.teldevia.driver.data.user.remote.UserRemoteSource;
import com.teldevia.driver.event.UserEvent;
import com.teldevia.driver.module.vo.AddressVO;
import com.teldevia.driver.socket.SocketEvent;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

@Singleton
public class UserRepository implements UserSource {
    /**
     * Written by saveLoginInfo on each login response and read by getDriverType.
     */
    private static final String DRIVER_TYPE = "driver_type";// 司机类型(int)

    private static final String SCREEN_LIGHT = "screen_light"; //是否常亮
    private static final String VOLUME_TYPE = "volume_type"; //音量大小类型
    private static final String IMMOBILIZATION_VOLUME_SIZE = "immobilization_volume_size"; //固定音量
    private static final String SYSTEM_VOLUME_SIZE = "system_volume_size"; //系统音量


    /**
     * Read back by getAccount with "" as its default, so callers get an empty string before any
     * saveAccount.
     */
    private static final String LOGIN_ACCOUNT = "login_account";


    private final UserLocalSource mLocalSource;
    private final UserRemoteSource mRemoteSource;
    private final SP mSP;


    @Inject
    public UserRepository(UserLocalSource localSource, UserRemoteSource remoteSource, SP sp) {
        mLocalSource = localSource;
        mRemoteSource = remoteSource;
        mSP = sp;
    }


    @Override
    public String getLocalDriverUuid() {
        return mLocalSource.getLocalDriverUuid();
    }

    /**
     * The server's string is ignored; any emitted value triggers the full local logout.
     */
    private void onLogoutResult(String param) {
        logout();
    }


    /**
     * The driver type is saved before the branch, so both a first registration and a full login
     * record it. isFirst must be non-null, because equals is called on it.
     */
    private void saveLoginInfo(DriverEntity entity) {
        saveDriverType(entity.type);//保存一下司机类型。
        if (entity.isFirst.equals(LoginStatus.IS_FIRST)) { //第一次注册
            // For a first registration, only the temporary entity is stored: no token, no screen
            // or volume defaults and no UserEvent.
            mLocalSource.setTempDriverEntity(entity);
        } else {
            //真·登录成功
            mLocalSource.setUserInfo(entity);
            // The token is saved before UserEvent(1) is posted, so subscribers that react to the
            // event already find it stored.
            saveToken(entity.token);
            setScreenStatue(true);
            // Only the fixed volume size is set, not VOLUME_TYPE. getXFVolumeSize returns this 100
            // only if the fixed-volume flag is already true.
            setImmobilizationVolumeSize(100);
            EventBus.getDefault().post(new UserEvent(1));
        }
    }

    /**
     * logout 退出登录
     */
    public void logout() {
        // The local logout gets zero coordinates and null text; the remote reqLogout below is the
        // call that carries real values.
        mLocalSource.reqLogout(0, 0, null);
        saveToken("");
        setScreenStatue(false);
        setVolumeType(false);
        // VOLUME_TYPE false and size 0 mean getXFVolumeSize falls back to the system volume size
        // after logout.
        setImmobilizationVolumeSize(0);
        EventBus.getDefault().post(new UserEvent(2));

        // UserEvent(2) and SocketEvent(2) are posted after all stored values are cleared.
        EventBus.getDefault().post(new SocketEvent(2));
    }


    @Override
    public boolean isLogin() {
        return mLocalSource.isLogin();
    }

    @Override
    public Observable<DriverEntity> getUserInfo() {
        // concat subscribes to the remote source only after the local one completes. takeFirst
        // stops at the first non-null entity, so a cached local user means no network call. If the
        // local source emits only nulls, the remote result is cached through doOnNext and emitted.
        // When not logged in, the stream completes empty.
        return isLogin() ? Observable.concat(mLocalSource.getUserInfo(),
                mRemoteSource.getUserInfo()
                        .doOnNext(mLocalSource::setUserInfo)).takeFirst(entity -> entity != null) : Observable.empty();
    }

    @Override
    public void setUserInfo(DriverEntity user) {

    }

    @Override
    public DriverEntity getTempDriverEntity() {
        return mLocalSource.getTempDriverEntity();
    }

    @Override
    public void setTempDriverEntity(DriverEntity entity) {
        mLocalSource.setTempDriverEntity(entity);
    }


    @Override
    public void refreshUserInfo() {
        // The remote refresh is started before the local one; both are called directly, not as
        // streams.
        mRemoteSource.refreshUserInfo();
        mLocalSource.refreshUserInfo();
    }

    @Override
    public void setNetworkStatus(boolean isNetWork) {
        mLocalSource.setNetworkStatus(isNetWork);
    }

    @Override
    public Observable<String> reqLogout(double lng, double lat, String uploadText) {
        // The local logout runs only when the server emits a value; an error leaves local state
        // unchanged.
        return mRemoteSource.reqLogout(lng, lat, uploadText).doOnNext(this::onLogoutResult);
    }

    @Override
    public Observable<DriverEntity> reqLogin(String account, String passwrod) {
        // saveLoginInfo runs for each emitted entity before downstream subscribers receive it.
        return mRemoteSource.reqLogin(account, passwrod).doOnNext(this::saveLoginInfo);
    }

    @Override
    public Observable<String> reqVerifyCode(String account) {
        return mRemoteSource.reqVerifyCode(account);
    }

    @Override
    public Observable<String> validate(String account, String idCard, int type) {

        return mRemoteSource.validate(account, idCard, type);
    }

    @Override
    public Observable<String> resetPwd(String mobile, String identifyCode, String idCard, String password, int type) {
        return mRemoteSource.resetPwd(mobile, identifyCode, idCard, password, type);
    }

    @Override
    public Observable<String> sendCode(String phoneNumber) {
        return mRemoteSource.sendCode(phoneNumber);
    }

    @Override
    public Observable<String> verifyCode(String phoneNumber, String code) {
        return mRemoteSource.verifyCode(phoneNumber, code);
    }

    @Override
    public Observable<String> resetPw(String newPsw, String oldPsw) {
        return mRemoteSource.resetPw(newPsw, oldPsw);
    }

    @Override
    public Observable<String> uploadErrorMsg(String errorType, String errMsg) {
        return mRemoteSource.uploadErrorMsg(errorType, errMsg);
    }

    @Override
    public Observable<HomeEntity> reqWorkInfo() {
        return mRemoteSource.reqWorkInfo();
    }

    @Override
    public Observable<UpdateMsg> updateMsg(String uuid, int status) {
        return mRemoteSource.updateMsg(uuid, status);
    }

    //车辆等级
   @Override
   public int getCarLevelType() {
       return mLocalSource.getCarLevelType();
   }

    public int getDriverType() {
        // Compared against the DriverType constants in OrderRemoteSource.getApiPath to choose the
        // order API path.
        return mSP.getInt(DRIVER_TYPE);
    }

    public void saveDriverType(int type) {
        mSP.putInt(DRIVER_TYPE, type);
    }

    @Override
    public void saveCity(String city) {
        mLocalSource.saveCity(city);
    }

    @Override
    public void saveProvince(String province) {
        mLocalSource.saveProvince(province);
    }

    @Override
    public String getCity() {
        return mLocalSource.getCity();
    }

    @Override
    public String getProvince() {
        return mLocalSource.getProvince();
    }

    @Override
    public List<AddressVO> getHistoryAddr() {
        return mLocalSource.getHistoryAddr();
    }

    public void saveAccount(String account) {
        mSP.putString(LOGIN_ACCOUNT, account);
    }

    public String getAccount() {
        return mSP.getString(LOGIN_ACCOUNT, "");
    }

    private void saveToken(String token) {
        // Token storage goes through RetrofitRequestTool with mSP; logout stores an empty string
        // here.
        RetrofitRequestTool.saveToken(mSP, token);
    }


    /************************************************计费里程坐标**************************************************************/
    public void cleanMileage(String orderUuid) {
        // Mileage is stored under the order UUID itself as the key, so this removes exactly that
        // order's record.
        mSP.remove(orderUuid);
    }

    public Mileage getMileage(String orderUuid) {
        return mSP.getObject(orderUuid, Mileage.class);
    }

    public void saveMileage(Mileage mileage) {
        // The key comes from mileage.getOrderUuid(), so getMileage(uuid) returns what was saved
        // for an entity with that same UUID.
        mSP.putObject(mileage.getOrderUuid(), mileage);
    }

    public void saveLatLng(LatLng latLng) {
        // Coordinates of zero or below are ignored along with null, and the previously stored pair
        // stays. For example, (0, 116.4) leaves the old values in place.
        if (latLng == null || latLng.latitude <= 0 || latLng.longitude <= 0) return;
        mSP.putString("lat", String.valueOf(latLng.latitude));
        mSP.putString("lng", String.valueOf(latLng.longitude));
    }

    public LatLng getLatLng() {
        // Missing keys default to "0" and unparseable strings become 0 through getDoubleValue, so
        // both cases return null below.
        double lat = getDoubleValue(mSP.getString("lat", "0"));
        double lng = getDoubleValue(mSP.getString("lng", "0"));
        if (lat <= 0 || lng <= 0) {
            return null;
        } else {
            return new LatLng(lat, lng);
        }
    }

    private double getDoubleValue(String val) {
        try {
            // Any parse failure, including a null string (NullPointerException), is caught and
            // gives 0.
            return Double.valueOf(val);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 屏幕常亮状态
     */
    public boolean getScreenStatue() {
        return mSP.getBoolean(SCREEN_LIGHT);
    }

    public void setScreenStatue(boolean flag) {
        mSP.putBoolean(SCREEN_LIGHT, flag);
    }

    /**
     * 语音播报是否使用固定音量
     *
     * @param isImmobilization
     */
    public void setVolumeType(boolean isImmobilization) {
        mSP.putBoolean(VOLUME_TYPE, isImmobilization);
    }

    public boolean isImmobilizationVolum() {
        return mSP.getBoolean(VOLUME_TYPE);
    }

    public void setImmobilizationVolumeSize(int vloume) {
        mSP.putInt(IMMOBILIZATION_VOLUME_SIZE, vloume);
    }

    public int getImmobilizationVolumeSize() {
        return mSP.getInt(IMMOBILIZATION_VOLUME_SIZE);
    }

    public void setSystemVolumeSize(int vloume) {
        mSP.putInt(SYSTEM_VOLUME_SIZE, vloume);
    }

    public int getSystemVolumeSize() {
        return mSP.getInt(SYSTEM_VOLUME_SIZE);
    }

    public int getXFVolumeSize() {
        // Chooses the volume for voice playback. After login with the flag true this gives 100;
        // after logout the flag is false, so the system size is returned.
        return isImmobilizationVolum() ? getImmobilizationVolumeSize() : getSystemVolumeSize();
    }


    //***************************************分割************************************************************
    @Override
    public Observable<String> deleteMsg(String id) {

        // From here on, calls go straight to the remote source and nothing is cached locally.
        return mRemoteSource.deleteMsg(id);
    }

    @Override
    public Observable<String> deleteAll() {
        return mRemoteSource.deleteAll();
    }

    @Override
    public Observable<List<MessageEntity>> getMsgList(int nowPage, int pageType) {
        return mRemoteSource.getMsgList(nowPage, pageType);
    }

    @Override
    public Observable<List<ProblemEntity>> getProblems() {
        return mRemoteSource.getProblems();
    }

    @Override
    public Observable<String> addFeedback(String title, String content) {
        return mRemoteSource.addFeedback(title, content);
    }

    @Override
    public Observable<List<FeedBackEntity>> getFeedbacks(int pageindex) {
        return mRemoteSource.getFeedbacks(pageindex);
    }

    @Override
    public Observable<List<BannerEntity>> banner() {
        return mRemoteSource.banner();
    }

    @Override
    public Observable<EvaluateEntity> getEvaluates() {
        return mRemoteSource.getEvaluates();
    }

    @Override
    public Observable<List<CommentEntity>> getYesterdayEvaluates(int nowPage) {
        return mRemoteSource.getYesterdayEvaluates(nowPage);
    }

    @Override
    public Observable<BillEntity> reqBills(int nowPage, int dateType, String startDate, String endDate, String orderType) {
        // Paging, date range and order type are forwarded unchanged; no validation is done here.
        return mRemoteSource.reqBills(nowPage, dateType, startDate, endDate, orderType);
    }

    @Override
    public Observable<WithdrawalDetailsEntity> getWithdrawalInfo(String id) {
        return mRemoteSource.getWithdrawalInfo(id);
    }

    @Override
    public Observable<List<WithdrawaleRecordEntity>> widthdrawalRecord(int nowPage) {
        return mRemoteSource.widthdrawalRecord(nowPage);
    }

    @Override
    public Observable<String> withdrawal(String cash, String account, int collectType, String pwd) {
        // The amount and password are passed as given to the remote source.
        return mRemoteSource.withdrawal(cash, account, collectType, pwd);
    }

    @Override
    public Observable<List<CancelReasonEntity>> reqCancelMsg() {
        return mRemoteSource.reqCancelMsg();
    }

    @Override
    public Observable<AssessmentEntity> reqAssessment(String startTime, String endTime) {
        return mRemoteSource.reqAssessment(startTime, endTime);
    }

    @Override
    public Observable<List<ComplainEntity>> reqComplainMsg() {
        return mRemoteSource.reqComplainMsg();
    }
}
