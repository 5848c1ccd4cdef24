/*
 * Retrofit interface for shared endpoints whose paths resolve against the Retrofit base URL; each
 * returns an RxJava Observable that sends the request when subscribed.
 */
package com.teldevia.driver.api;

import com.teldevia.driver.data.entity.ConfigEntity;
import com.teldevia.driver.data.entity.GovernEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface CommonApi {

  @FormUrlEncoded
  @POST("order/removePayCache.yueyue")
  Observable<String> removePayCache(@Field("orderUuid") String orderUuid);

  @POST("driver/variable.yueyue")
  Observable<List<ConfigEntity>> variable();

  @POST("driver/getGovern.yueyue")
  Observable<GovernEntity> getGovern();

  @FormUrlEncoded
  @POST("pay/callback")
  Observable<String> payCallback(@Field("orderUuid") String orderUuid);
}
