/*
 * Fetches an ApiEntity; the absolute URL ignores Retrofit's base URL and path is inserted
 * unencoded.
 */
package com.teldevia.driver.api;

import com.cynemex.network.ApiEntity;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface HostApi {

  @GET("https://api.hostlookup.example/{path}")
  Observable<ApiEntity> getApi(@Path(value = "path", encoded = true) String path);
}
