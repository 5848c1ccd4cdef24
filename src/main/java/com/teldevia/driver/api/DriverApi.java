/*
 * Declares the driver-side HTTP calls as a Retrofit interface. Each method is a form-encoded or
 * empty-body POST whose relative path resolves against the Retrofit base URL it is built with.
 * Each returns an RxJava Observable that performs the request when subscribed and emits the parsed
 * body as a String or an entity type. The methods share no state; paging methods take the page
 * number as nowPage, and the caller chooses which page to request.
 */
package com.teldevia.driver.api;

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
import com.teldevia.driver.data.entity.ShareEntity;
import com.teldevia.driver.data.entity.UpdateMsg;
import com.teldevia.driver.data.entity.WithdrawalDetailsEntity;
import com.teldevia.driver.data.entity.WithdrawaleRecordEntity;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface DriverApi {

  /**
   * Sends mobile, noncestr and sign as three form fields; the signature comes from the caller and
   * is not computed here.
   */
  @FormUrlEncoded
  @POST("common/newIdentify")
  Observable<String> newIdentify(@Field("mobile") String mobile, @Field("noncestr") String noncestr,
                                 @Field("sign") String sign);

  /**
   * Every map entry becomes one form field, so the caller picks both names and values; Retrofit
   * rejects a null key or value in the map.
   */
  @FormUrlEncoded
  @POST("login/login.yueyue")
  Observable<DriverEntity> login(@FieldMap HashMap<String, String> params);

  /**
   * Six string fields; a null argument is left out of the form rather than sent as empty.
   */
  @FormUrlEncoded
  @POST("token/uploadErrorMsg.yueyue")
  Observable<String> uploadErrorMsg(@Field("errorTime") String errorTime, @Field("errorModule") String errorModule,
                                    @Field("errorType") String errorType, @Field("errorMsg") String errorMsg,
                                    @Field("terminalId") String terminalId, @Field("terminalVersion") String terminalVersion);

  /**
   * Doubles are sent in their string form, so a longitude of 116.5 goes out as "116.5".
   */
  @FormUrlEncoded
  @POST("token/work/on.yueyue")
  Observable<String> reqOnDuty(@Field("onWorkLng") double lng, @Field("onWorkLat") double lat,
                               @Field("uploadText") String text);

  @FormUrlEncoded
  @POST("token/work/off.yueyue")
  Observable<String> reqOffDuty(@Field("offWorkLng") double lng, @Field("offWorkLat") double lat,
                                @Field("uploadText") String text);

  /**
   * The int type is always sent, since a primitive can never be null.
   */
  @FormUrlEncoded
  @POST("token/work/isWork.yueyue")
  Observable<String> reqWorkStatus(@Field("type") int type);

  @FormUrlEncoded
  @POST("token/login/logout.yueyue")
  Observable<String> reqLogout(@Field("onWorkLng") double lng, @Field("onWorkLat") double lat,
                               @Field("uploadText") String text);

  /**
   * Both fields are always present; for page 2 of type 1 the body is nowPage=2&pageType=1.
   */
  @FormUrlEncoded
  @POST("token/message/list.yueyue")
  Observable<List<MessageEntity>> getMsgList(@Field("nowPage") int nowPage, @Field("pageType") int pageType);

  @FormUrlEncoded
  @POST("token/message/homeDel.yueyue")
  Observable<String> deleteMsg(@Field("uuid") String uuid);

  @POST("token/message/delAllMsg.yueyue")
  Observable<String> deleteAllMsg();

  @FormUrlEncoded
  @POST("token/message/update.yueyue")
  Observable<UpdateMsg> updateMsg(@Field("uuid") String uuid, @Field("status") int status);

  @FormUrlEncoded
  @POST("token/feedback/list.yueyue")
  Observable<List<FeedBackEntity>> getFeedbacks(@Field("nowPage") int nowPage);

  @FormUrlEncoded
  @POST("token/feedback/add.yueyue")
  Observable<String> addFeedback(@Field("title") String title, @Field("content") String content);

  @FormUrlEncoded
  @POST("token/user/evaluate.yueyue")
  Observable<List<CommentEntity>> getYesterdayEvaluates(@Field("nowPage") int nowPage);

  @POST("token/user/findEvaluateData.yueyue")
  Observable<EvaluateEntity> getEvaluates();

  @POST("tag/complain.yueyue")
  Observable<List<ComplainEntity>> reqComplainMsg();

  @POST("tag/cancelMsg.yueyue")
  Observable<List<CancelReasonEntity>> reqCancelMsg();

  /**
   * dateType and nowPage are always sent, while a null start, end or type is dropped from the
   * form.
   */
  @FormUrlEncoded
  @POST("token/accDetail/list.yueyue")
  Observable<BillEntity> reqBills(@Field("nowPage") int nowPage, @Field("dateType") int dateType,
                                  @Field("start") String start, @Field("end") String end, @Field("type") String type);

  /**
   * A null identifyCode or idcard is omitted from the form, while the int type is sent in every
   * call.
   */
  @FormUrlEncoded
  @POST("user/reset.yueyue")
  Observable<String> resetPwd(@Field("mobile") String mobile,
                              @Field("identifyCode") String identifyCode,
                              @Field("idcard") String idcard,
                              @Field("password") String password,
                              @Field("type") int type);

  @FormUrlEncoded
  @POST("token/user/resetByPsw.yueyue")
  Observable<String> resetPw(@Field("newPsw") String newPsw, @Field("oldPsw") String oldPsw);

  @FormUrlEncoded
  @POST("identifyCode/send.yueyue")
  Observable<String> sendCode(@Field("mobile") String mobile);

  @FormUrlEncoded
  @POST("token/user/remind.yueyue")
  Observable<String> reqRemind(@Field("remindType") int type,
                               @Field("appointTimeStart") String start, @Field("appointTimeEnd") String end);

  @FormUrlEncoded
  @POST("user/verifyCode.yueyue")
  Observable<String> verifyCode(@Field("mobile") String mobile, @Field("identifyCode") String code);

  @FormUrlEncoded
  @POST("user/validate.yueyue")
  Observable<String> validateUser(@Field("mobile") String mobile,
                                  @Field("idcard") String idcard);

  /**
   * Relative path with no suffix, unlike most paths here; it still resolves against the same base
   * URL.
   */
  @POST("banner/list")
  Observable<List<BannerEntity>> banner();

  @POST("token/order/taxi/home.yueyue")
  Observable<HomeEntity> reqWorkInfo();

  @FormUrlEncoded
  @POST("token/user/examination.yueyue")
  Observable<AssessmentEntity> reqAssessment(@Field("startTime") String startTime, @Field("endTime") String endTime);

  @POST("tag/problem.yueyue")
  Observable<List<ProblemEntity>> getProblems();

  @FormUrlEncoded
  @POST("token/accDetail/listCash.yueyue")
  Observable<List<WithdrawaleRecordEntity>> widthdrawalRecord(@Field("nowPage") int nowPage);

  @FormUrlEncoded
  @POST("token/user/cashInfo.yueyue")
  Observable<WithdrawalDetailsEntity> getWithdrawalInfo(@Field("cashUuid") String cashUuid);

  /**
   * collectType is a primitive and always sent; cash is passed as a String, so its text reaches
   * the form exactly as given.
   */
  @FormUrlEncoded
  @POST("token/user/cash.yueyue")
  Observable<String> withdrawal(@Field("cash") String cash, @Field("collectAccount") String account,
                                @Field("collectType") int collectType, @Field("password") String pwd);

  /**
   * Empty-body POST; it emits the same DriverEntity type that login returns.
   */
  @POST("token/user/info.yueyue")
  Observable<DriverEntity> getUserInfo();

  @POST("token/share/info.yueyue")
  Observable<ShareEntity> getShareInfo();
}
