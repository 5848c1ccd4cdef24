/*
 * Turns UserSource calls into DriverApi requests and returns the api's Observable as it is, so
 * results and errors reach the subscriber unchanged. Most methods forward their arguments
 * directly, but reqLogin, reqVerifyCode and uploadErrorMsg first build extra request data. Values
 * built here, such as the nonce or the error time, are fixed when the method is called, not when
 * the Observable is subscribed. Members about stored driver state, city, province and address
 * history do no network work here.
 */
package com.teldevia.driver.data.user.remote;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.encode.RandomUtil;
import com.teldevia.driver.api.DriverApi;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Observable;

/**
 * Network side of UserSource: every request goes to DriverApi with its arguments in the order
 * received. The Context gives the device id and app version that error reports carry.
 */
public class UserRemoteSource implements UserSource {

    /**
     * Sent as the module of every error report from uploadErrorMsg.
     */
    private static final String ERROR_MODULE = "socket";//错误上报的模块
    /**
     * Length in characters of the random nonce drawn for each verify-code request.
     */
    private static final int NONCESTR_LENGTH = 16;

    private DriverApi mDriverApi;
    /**
     * Used only for device data: the package manager gives the version name and the content
     * resolver gives the device id.
     */
    private Context mContext;

    @Inject
    public UserRemoteSource(DriverApi driverApi, Context context) {
        this.mDriverApi = driverApi;
        this.mContext = context;
    }

    /**
     * Looks up this app's own package. A NameNotFoundException leads to "", so the error upload
     * still goes out, with an empty version.
     */
    private String getVersionName() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public String getLocalDriverUuid() {
        return null;
    }

    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public Observable<DriverEntity> getUserInfo() {
        // Each call goes to the server; the local cache and the stale flag play no part here.
        return mDriverApi.getUserInfo();
    }

    @Override
    public void setUserInfo(DriverEntity user) {
    }

    @Override
    public DriverEntity getTempDriverEntity() {
        return null;
    }

    @Override
    public void setTempDriverEntity(DriverEntity entity) {
    }

    @Override
    public void refreshUserInfo() {
    }

    @Override
    public void setNetworkStatus(boolean isNetWork) {
    }

    @Override
    public Observable<String> reqLogout(double lng, double lat, String uploadText) {
        // Sends the coordinates and text to the server only; clearing stored data is
        // UserLocalSource's side.
        return mDriverApi.reqLogout(lng, lat, uploadText);
    }

    @Override
    public Observable<DriverEntity> reqLogin(String account, String passwrod) {
        // The account goes under the key "mobile" and the password under "password", and this map
        // is all that login receives.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", account);
        params.put("password", passwrod);
        return mDriverApi.login(params);
    }

    @Override
    public Observable<String> reqVerifyCode(String account) {
        // A fresh nonce is drawn on each call. The same value must go into the signed map and into
        // the request, so it is held in one variable.
        String noncestr = RandomUtil.getRandomString(NONCESTR_LENGTH);
        HashMap<String, String> fields = new HashMap<>();
        fields.put("mobile", account);
        fields.put("noncestr", noncestr);
        // Only mobile and noncestr are signed; the account is passed both as the request's mobile
        // and inside the signed fields.
        return mDriverApi.newIdentify(account, noncestr, RetrofitRequestTool.sign(fields));
    }

    @Override
    public Observable<String> validate(String account, String idCard, int type) {
        // The driver type has no field in the request.
        return mDriverApi.validateUser(account, idCard);
    }

    @Override
    public Observable<String> resetPwd(String mobile, String identifyCode, String idCard, String password, int type) {
        // type is passed on here, unlike in validate.
        return mDriverApi.resetPwd(mobile, identifyCode, idCard, password, type);
    }

    @Override
    public Observable<String> sendCode(String phoneNumber) {
        return mDriverApi.sendCode(phoneNumber);
    }

    @Override
    public Observable<String> verifyCode(String phoneNumber, String code) {
        return mDriverApi.verifyCode(phoneNumber, code);
    }

    @Override
    public Observable<String> resetPw(String newPsw, String oldPsw) {
        return mDriverApi.resetPw(newPsw, oldPsw);
    }

    @Override
    public Observable<String> uploadErrorMsg(String errorType, String errMsg) {
        // Time of the report in the pattern year-month-day hours:minutes:seconds with the China
        // locale. A new SimpleDateFormat is made per call, since one instance must not be shared
        // across threads.
        String errorTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        // ANDROID_ID from Settings.Secure identifies the device in the report.
        String terminalId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Argument order is time, module, type, message, device id, version.
        return mDriverApi.uploadErrorMsg(errorTime, ERROR_MODULE, errorType, errMsg, terminalId, getVersionName());
    }

    @Override
    public Observable<HomeEntity> reqWorkInfo() {
        return mDriverApi.reqWorkInfo();
    }

    @Override
    public Observable<UpdateMsg> updateMsg(String uuid, int status) {
        return mDriverApi.updateMsg(uuid, status);
    }

    @Override
    public int getCarLevelType() {
        return 0;
    }

    @Override
    public void saveCity(String city) {
    }

    @Override
    public void saveProvince(String province) {
    }

    @Override
    public String getCity() {
        return null;
    }

    @Override
    public String getProvince() {
        return null;
    }

    @Override
    public List<AddressVO> getHistoryAddr() {
        return null;
    }

    @Override
    public Observable<String> deleteMsg(String id) {
        return mDriverApi.deleteMsg(id);
    }

    @Override
    public Observable<String> deleteAll() {
        // Removes all messages through deleteAllMsg, while deleteMsg removes one by id.
        return mDriverApi.deleteAllMsg();
    }

    @Override
    public Observable<List<MessageEntity>> getMsgList(int nowPage, int pageType) {
        return mDriverApi.getMsgList(nowPage, pageType);
    }

    @Override
    public Observable<List<ProblemEntity>> getProblems() {
        return mDriverApi.getProblems();
    }

    @Override
    public Observable<String> addFeedback(String title, String content) {
        return mDriverApi.addFeedback(title, content);
    }

    @Override
    public Observable<List<FeedBackEntity>> getFeedbacks(int pageindex) {
        return mDriverApi.getFeedbacks(pageindex);
    }

    @Override
    public Observable<List<BannerEntity>> banner() {
        return mDriverApi.banner();
    }

    @Override
    public Observable<EvaluateEntity> getEvaluates() {
        return mDriverApi.getEvaluates();
    }

    @Override
    public Observable<List<CommentEntity>> getYesterdayEvaluates(int nowPage) {
        return mDriverApi.getYesterdayEvaluates(nowPage);
    }

    @Override
    public Observable<BillEntity> reqBills(int nowPage, int dateType, String startDate, String endDate, String orderType) {
        return mDriverApi.reqBills(nowPage, dateType, startDate, endDate, orderType);
    }

    @Override
    public Observable<WithdrawalDetailsEntity> getWithdrawalInfo(String id) {
        return mDriverApi.getWithdrawalInfo(id);
    }

    @Override
    public Observable<List<WithdrawaleRecordEntity>> widthdrawalRecord(int nowPage) {
        return mDriverApi.widthdrawalRecord(nowPage);
    }

    @Override
    public Observable<String> withdrawal(String cash, String account, int collectType, String pwd) {
        // cash and pwd go to the server as given; no format or range check happens here.
        return mDriverApi.withdrawal(cash, account, collectType, pwd);
    }

    @Override
    public Observable<List<CancelReasonEntity>> reqCancelMsg() {
        return mDriverApi.reqCancelMsg();
    }

    @Override
    public Observable<AssessmentEntity> reqAssessment(String startTime, String endTime) {
        // startTime and endTime are sent as text, and their format is up to the caller.
        return mDriverApi.reqAssessment(startTime, endTime);
    }

    @Override
    public Observable<List<ComplainEntity>> reqComplainMsg() {
        return mDriverApi.reqComplainMsg();
    }
}
