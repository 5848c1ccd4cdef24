/*
 * Declares order, fare, complaint and payment calls as a Retrofit interface returning RxJava
 * Observables. Several paths begin with an {apiPath} segment that the caller supplies; because it
 * is marked encoded, its slashes stay path separators, so one method reaches the same operation
 * under different prefixes. The other calls use fixed order, specialOrder, complaint or pay
 * prefixes. Methods keep no state, and an order is named by its orderUuid field on each call.
 */
package com.teldevia.driver.api;

import com.teldevia.driver.data.entity.CanGrapOrdersEntity;
import com.teldevia.driver.data.entity.CancelDesEntity;
import com.teldevia.driver.data.entity.ComplainResultEntity;
import com.teldevia.driver.data.entity.OrderCostEntity;
import com.teldevia.driver.data.entity.OrderEntity;
import com.teldevia.driver.data.entity.OrderHomeStatusEntity;
import com.teldevia.driver.data.entity.OrderSummaryEntity;
import com.teldevia.driver.data.entity.WaitFare;
import com.teldevia.driver.data.entity.WxpayInfo;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface OrderApi {

  /**
   * An apiPath of "a/b" yields the relative path a/b/status.yueyue with the slash left as is;
   * without encoded it would become %2F.
   */
  @POST("{apiPath}/status.yueyue")
  Observable<OrderHomeStatusEntity> getOrderStatus(@Path(value = "apiPath", encoded = true) String apiPath);

  @FormUrlEncoded
  @POST("{apiPath}/info.yueyue")
  Observable<OrderEntity> getOrderInfo(@Path(value = "apiPath", encoded = true) String apiPath,
                                       @Field("orderUuid") String orderUuid);

  @POST("order/getAppointmentList.yueyue")
  Observable<List<OrderSummaryEntity>> getAppointmentList();

  /**
   * getOrderPool and canGrapOrders send the same areaCode field; one emits the order list, the
   * other a CanGrapOrdersEntity.
   */
  @FormUrlEncoded
  @POST("order/getFreshAppointmentDetail.yueyue")
  Observable<List<OrderSummaryEntity>> getOrderPool(@Field("areaCode") String areaCode);

  @FormUrlEncoded
  @POST("order/getFreshAppointmentCount.yueyue")
  Observable<CanGrapOrdersEntity> canGrapOrders(@Field("areaCode") String areaCode);

  @FormUrlEncoded
  @POST("{apiPath}/list.yueyue")
  Observable<List<OrderSummaryEntity>> getOrderList(@Path(value = "apiPath", encoded = true) String apiPath,
                                                    @Field("nowPage") int nowPage);

  @FormUrlEncoded
  @POST("{apiPath}/grab.yueyue")
  Observable<OrderEntity> grabOrder(@Path(value = "apiPath", encoded = true) String apiPath,
                                    @Field("orderUuid") String orderUuid);

  /**
   * Fixed path, not under apiPath; the tag argument is sent as cancelMsg.
   */
  @FormUrlEncoded
  @POST("order/cancel.yueyue")
  Observable<String> cancelOrder(@Field("orderUuid") String orderUuid,
                                 @Field("cancelMsg") String tag,
                                 @Field("uploadText") String text);

  @FormUrlEncoded
  @POST("order/cancelDescription.yueyue")
  Observable<CancelDesEntity> cancelDescription(@Field("orderUuid") String orderUuid);

  @FormUrlEncoded
  @POST("{apiPath}/depart.yueyue")
  Observable<String> depart(@Path(value = "apiPath", encoded = true) String apiPath, @Field("orderUuid") String orderUuid,
      @Field("uploadText") String text);

  @FormUrlEncoded
  @POST("{apiPath}/pickUpPas.yueyue")
  Observable<String> pickUpPassenger(@Path(value = "apiPath", encoded = true) String apiPath, @Field("orderUuid") String orderUuid,
      @Field("uploadText") String text);

  /**
   * waitMile is a primitive double, so it is always in the form; 0 is sent as "0.0".
   */
  @FormUrlEncoded
  @POST("{apiPath}/geton.yueyue")
  Observable<String> getOn(@Path(value = "apiPath", encoded = true) String apiPath, @Field("orderUuid") String orderUuid,
                           @Field("waitMile") double waitMile, @Field("uploadText") String text);

  /**
   * Sends eight form fields besides the path: distance and coordinates as doubles that are always
   * present, and strings, any of which is dropped from the form when null.
   */
  @FormUrlEncoded
  @POST("{apiPath}/arrive.yueyue")
  Observable<String> arrive(@Path(value = "apiPath", encoded = true) String apiPath, @Field("orderUuid") String orderUuid,
                            @Field("tripDistance") double distance,
                            @Field("destAddress") String address,
                            @Field("destDetailAddress") String detailAddress,
                            @Field("destCity") String city, @Field("destLng") double lng,
                            @Field("destLat") double lat, @Field("uploadText") String text);

  /**
   * actualFare is a double, so an amount of 25.5 is sent as "25.5".
   */
  @FormUrlEncoded
  @POST("{apiPath}/updFare.yueyue")
  Observable<String> updateFare(@Path(value = "apiPath", encoded = true) String apiPath,
                                @Field("orderUuid") String orderUuid, @Field("actualFare") double amount);

  /**
   * Fixed order path with orderUuid and uploadText; a null uploadText is omitted.
   */
  @FormUrlEncoded
  @POST("order/receiveCash.yueyue")
  Observable<String> receiveCash(@Field("orderUuid") String orderUuid, @Field("uploadText") String text);

  @FormUrlEncoded
  @POST("order/fareItems.yueyue")
  Observable<OrderCostEntity> getFareItems(@Field("orderUuid") String orderUuid);

  @FormUrlEncoded
  @POST("order/waitFare.yueyue")
  Observable<WaitFare> waitFare(@Field("orderUuid") String orderUuid);

  @FormUrlEncoded
  @POST("order/rushFare.yueyue")
  Observable<String> rushFare(@Field("orderUuid") String orderUuid);

  /**
   * contents and remark go as separate fields alongside orderUuid.
   */
  @FormUrlEncoded
  @POST("complaint/add.yueyue")
  Observable<String> addComplaint(@Field("orderUuid") String orderUuid,
                                  @Field("contents") String contents,
                                  @Field("remark") String remark);

  @FormUrlEncoded
  @POST("order/isComplain.yueyue")
  Observable<ComplainResultEntity> isComplain(@Field("orderUuid") String orderUuid);

  /**
   * The three pay methods differ in result: the Alipay and balance calls emit a String, while the
   * WeChat call emits WxpayInfo and also sends spbillCreateIp.
   */
  @FormUrlEncoded
  @POST("pay/alipay/tradeUrl")
  Observable<String> payByAlipay(@Field("orderUuid") String uuid);

  @FormUrlEncoded
  @POST("pay/wx/tradeUrl")
  Observable<WxpayInfo> payByWechat(@Field("orderUuid") String uuid, @Field("spbillCreateIp") String ip);

  @FormUrlEncoded
  @POST("pay/balance/tradeUrl")
  Observable<String> payByBalance(@Field("orderUuid") String uuid);

  /**
   * orderFare and getRealtimeFare both emit an OrderCostEntity for one orderUuid.
   */
  @FormUrlEncoded
  @POST("specialOrder/orderFare.yueyue")
  Observable<OrderCostEntity> orderFare(@Field("orderUuid") String uuid);

  @FormUrlEncoded
  @POST("specialOrder/getRealtimeFare.yueyue")
  Observable<OrderCostEntity> getRealtimeFare(@Field("orderUuid") String uuid);

  /**
   * The fare parts are boxed Integers: a null one is omitted from the form, while 0 is sent as
   * "0".
   */
  @FormUrlEncoded
  @POST("specialOrder/confirmFare.yueyue")
  Observable<String> confirmFare(@Field("orderUuid") String uuid,
                                 @Field("highwayFare") Integer highwayFare,
                                 @Field("roadBridgeFare") Integer roadBridgeFare,
                                 @Field("otherFare") Integer otherFare,
                                 @Field("uploadText") String text);
}
