/*
 * Declares the driver account operations: login and logout, password and verification-code flows,
 * messages, feedback, bills, withdrawal, evaluations and stored driver state. Requests return rx
 * Observables, while the plain getters and setters deal with state on the device. UserLocalSource
 * keeps the stored part in SP and memory, and UserRemoteSource maps requests onto DriverApi.
 */
package com.teldevia.driver.data.user;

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

import java.util.List;

import rx.Observable;

public interface UserSource {

    /**
     * UserLocalSource returns "" rather than null when no driver or uuid is stored.
     */
    String getLocalDriverUuid();

    /**
     * UserLocalSource answers from the stored token, not from the stored driver info.
     */
    boolean isLogin();

    /**
     * UserLocalSource completes empty when nothing is stored, or when refreshUserInfo has run
     * since the last setUserInfo. UserRemoteSource asks the server.
     */
    Observable<DriverEntity> getUserInfo();

    /**
     * In UserLocalSource this also clears the stale mark set by refreshUserInfo.
     */
    void setUserInfo(DriverEntity user);

    /**
     * UserLocalSource holds this only in memory, and its reqLogout clears it.
     */
    DriverEntity getTempDriverEntity();

    void setTempDriverEntity(DriverEntity entity);

    /**
     * Marks the stored info stale, so the next local getUserInfo emits nothing.
     */
    void refreshUserInfo();

    void setNetworkStatus(boolean isNetWork);

    Observable<String> reqLogout(double lng, double lat, String uploadText);

    Observable<DriverEntity> reqLogin(String account, String passwrod);

    Observable<String> reqVerifyCode(String account);

    /**
     * UserRemoteSource does not send type here, whereas resetPwd does pass it on.
     */
    Observable<String> validate(String account, String idCard, int type);

    Observable<String> resetPwd(String mobile, String identifyCode, String idCard, String password, int type);

    Observable<String> sendCode(String phoneNumber);

    Observable<String> verifyCode(String phoneNumber, String code);

    Observable<String> resetPw(String newPsw, String oldPsw);

    Observable<String> uploadErrorMsg(String errorType, String errMsg);

    Observable<HomeEntity> reqWorkInfo();

    Observable<UpdateMsg> updateMsg(String uuid, int status);

    /**
     * UserLocalSource reads it from the stored driver and returns 0 when none is stored.
     */
    int getCarLevelType();

    void saveCity(String city);

    void saveProvince(String province);

    String getCity();

    String getProvince();

    List<AddressVO> getHistoryAddr();

    Observable<String> deleteMsg(String id);

    Observable<String> deleteAll();

    Observable<List<MessageEntity>> getMsgList(int nowPage, int pageType);

    Observable<List<ProblemEntity>> getProblems();

    Observable<String> addFeedback(String title, String content);

    Observable<List<FeedBackEntity>> getFeedbacks(int pageindex);

    Observable<List<BannerEntity>> banner();

    Observable<EvaluateEntity> getEvaluates();

    Observable<List<CommentEntity>> getYesterdayEvaluates(int nowPage);

    Observable<BillEntity> reqBills(int nowPage, int dateType, String startDate, String endDate, String orderType);

    Observable<WithdrawalDetailsEntity> getWithdrawalInfo(String id);

    Observable<List<WithdrawaleRecordEntity>> widthdrawalRecord(int nowPage);

    Observable<String> withdrawal(String cash, String account, int collectType, String pwd);

    Observable<List<CancelReasonEntity>> reqCancelMsg();

    Observable<AssessmentEntity> reqAssessment(String startTime, String endTime);

    Observable<List<ComplainEntity>> reqComplainMsg();
}
