/*
 * Answers UserSource from device storage for the driver who is signed in. Stored info comes back
 * through getStoredUser. getUserInfo wraps it in an Observable, while getLocalDriverUuid and
 * getCarLevelType each read one field with a fallback. The mStale flag links refreshUserInfo,
 * getUserInfo and setUserInfo: a refresh hides the stored info until new info is saved. All state
 * outside SP lives in fields of this instance, so it resets whenever a new UserLocalSource is
 * built.
 */
package com.teldevia.driver.data.user.local;

import android.text.TextUtils;

import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.SP;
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
import com.teldevia.driver.data.entity.ProblemEntity;
import com.teldevia.driver.data.entity.UpdateMsg;
import com.teldevia.driver.data.entity.WithdrawalDetailsEntity;
import com.teldevia.driver.data.entity.WithdrawaleRecordEntity;
import com.teldevia.driver.module.vo.AddressVO;
import com.teldevia.driver.data.user.UserSource;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Local side of UserSource. The driver info, city and province go to SP; the temporary entity of a
 * first login and the network status are held in memory.
 */
public class UserLocalSource implements UserSource {

    /**
     * One SP key for the whole DriverEntity. getStoredUser reads it, setUserInfo writes it and
     * reqLogout removes it.
     */
    private static final String USER_INFO = "user_info";//司机信息
    private static final String CITY = "city";
    private static final String PROVINCE = "province";

    /**
     * Set once by the constructor; every stored read and write in this class goes through it.
     */
    private SP mSP;
    private DriverEntity mTempDriverEntity;//首次登录的司机信息
    /**
     * Starts false and is true between refreshUserInfo and the next setUserInfo. Because it is a
     * field, it does not carry over to a new instance.
     */
    private boolean mStale;//司机信息需要重新请求
    private boolean mNetwork = true;//网络是否可用

    @Inject
    public UserLocalSource(SP sp) {
        this.mSP = sp;
    }

    private DriverEntity getStoredUser() {
        // Returns whatever SP yields for the key; the callers treat null as meaning no driver is
        // stored.
        return mSP.getObject(USER_INFO, DriverEntity.class);
    }

    @Override
    public String getLocalDriverUuid() {
        DriverEntity entity = getStoredUser();
        // Two cases fall back to "": nothing is stored, or a driver is stored without a uuid.
        // Callers never get null from here.
        return entity == null || entity.uuid == null ? "" : entity.uuid;
    }

    @Override
    public boolean isLogin() {
        // Logged in means a token is stored; logout saves "" as the token.
        return !TextUtils.isEmpty(RetrofitRequestTool.getToken(mSP));
    }

    @Override
    public Observable<DriverEntity> getUserInfo() {
        // Completes empty when nothing is stored or refreshUserInfo marked the stored info stale, so
        // the repository then asks the server.
        DriverEntity entity = getStoredUser();
        // For example, after setUserInfo(d) this emits d once. After refreshUserInfo it completes
        // with no item until setUserInfo runs again.
        return entity == null || mStale ? Observable.empty() : Observable.just(entity);
    }

    @Override
    public void setUserInfo(DriverEntity user) {
        mSP.putObject(USER_INFO, user);
        // Saving fresh info ends the stale period, so getUserInfo emits again.
        mStale = false;
    }

    @Override
    public DriverEntity getTempDriverEntity() {
        return mTempDriverEntity;
    }

    @Override
    public void setTempDriverEntity(DriverEntity entity) {
        mTempDriverEntity = entity;
    }

    @Override
    public void refreshUserInfo() {
        // Only the flag changes. The stored info stays in SP and still feeds getLocalDriverUuid
        // and getCarLevelType.
        mStale = true;
    }

    @Override
    public void setNetworkStatus(boolean isNetWork) {
        mNetwork = isNetWork;
    }

    @Override
    public Observable<String> reqLogout(double lng, double lat, String uploadText) {
        // Local logout: the stored driver info goes. The token is cleared by the repository.
        mSP.remove(USER_INFO);
        // mStale is left as it was; the next setUserInfo clears it.
        mTempDriverEntity = null;
        // Emits no item, only completion, so a subscriber sees onCompleted without any onNext.
        return Observable.empty();
    }

    @Override
    public Observable<DriverEntity> reqLogin(String account, String passwrod) {
        return null;
    }

    @Override
    public Observable<String> reqVerifyCode(String account) {
        return null;
    }

    @Override
    public Observable<String> validate(String account, String idCard, int type) {
        return null;
    }

    @Override
    public Observable<String> resetPwd(String mobile, String identifyCode, String idCard, String password, int type) {
        return null;
    }

    @Override
    public Observable<String> sendCode(String phoneNumber) {
        return null;
    }

    @Override
    public Observable<String> verifyCode(String phoneNumber, String code) {
        return null;
    }

    @Override
    public Observable<String> resetPw(String newPsw, String oldPsw) {
        return null;
    }

    @Override
    public Observable<String> uploadErrorMsg(String errorType, String errMsg) {
        return null;
    }

    @Override
    public Observable<HomeEntity> reqWorkInfo() {
        return null;
    }

    @Override
    public Observable<UpdateMsg> updateMsg(String uuid, int status) {
        return null;
    }

    @Override
    public int getCarLevelType() {
        DriverEntity entity = getStoredUser();
        // Returns 0 when no driver is stored; otherwise it returns the stored carLevelType as
        // saved.
        return entity == null ? 0 : entity.carLevelType;
    }

    @Override
    public void saveCity(String city) {
        mSP.putString(CITY, city);
    }

    @Override
    public void saveProvince(String province) {
        mSP.putString(PROVINCE, province);
    }

    @Override
    public String getCity() {
        // Returns "" rather than null when saveCity has never run.
        return mSP.getString(CITY, "");
    }

    @Override
    public String getProvince() {
        // Returns "" rather than null when saveProvince has never run.
        return mSP.getString(PROVINCE, "");
    }

    @Override
    public List<AddressVO> getHistoryAddr() {
        // AddressVO.readHistory does the reading from the shared SP; this class keeps no copy.
        return AddressVO.readHistory(mSP);
    }

    @Override
    public Observable<String> deleteMsg(String id) {
        return null;
    }

    @Override
    public Observable<String> deleteAll() {
        return null;
    }

    @Override
    public Observable<List<MessageEntity>> getMsgList(int nowPage, int pageType) {
        return null;
    }

    @Override
    public Observable<List<ProblemEntity>> getProblems() {
        return null;
    }

    @Override
    public Observable<String> addFeedback(String title, String content) {
        return null;
    }

    @Override
    public Observable<List<FeedBackEntity>> getFeedbacks(int pageindex) {
        return null;
    }

    @Override
    public Observable<List<BannerEntity>> banner() {
        return null;
    }

    @Override
    public Observable<EvaluateEntity> getEvaluates() {
        return null;
    }

    @Override
    public Observable<List<CommentEntity>> getYesterdayEvaluates(int nowPage) {
        return null;
    }

    @Override
    public Observable<BillEntity> reqBills(int nowPage, int dateType, String startDate, String endDate, String orderType) {
        return null;
    }

    @Override
    public Observable<WithdrawalDetailsEntity> getWithdrawalInfo(String id) {
        return null;
    }

    @Override
    public Observable<List<WithdrawaleRecordEntity>> widthdrawalRecord(int nowPage) {
        return null;
    }

    @Override
    public Observable<String> withdrawal(String cash, String account, int collectType, String pwd) {
        return null;
    }

    @Override
    public Observable<List<CancelReasonEntity>> reqCancelMsg() {
        return null;
    }

    @Override
    public Observable<AssessmentEntity> reqAssessment(String startTime, String endTime) {
        return null;
    }

    @Override
    public Observable<List<ComplainEntity>> reqComplainMsg() {
        return null;
    }
}
