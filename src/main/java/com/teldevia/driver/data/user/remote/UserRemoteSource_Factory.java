/*
 * Builds a UserRemoteSource from two providers: get asks the API provider and the context provider
 * again on every call, so each call constructs a new source and nothing is cached here.
 */
package com.teldevia.driver.data.user.remote;

import android.content.Context;

import com.teldevia.driver.api.DriverApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRemoteSource_Factory implements Factory<UserRemoteSource> {
  private final Provider<DriverApi> driverApiProvider;

  private final Provider<Context> contextProvider;

  public UserRemoteSource_Factory(
      Provider<DriverApi> driverApiProvider, Provider<Context> contextProvider) {
    this.driverApiProvider = driverApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserRemoteSource get() {
    // The arguments go in the order the UserRemoteSource constructor takes them: the API first,
    // then the context.
    return new UserRemoteSource(driverApiProvider.get(), contextProvider.get());
  }

  /**
   * Wraps the providers without calling them; nothing is built until get.
   */
  public static Factory<UserRemoteSource> create(
      Provider<DriverApi> driverApiProvider, Provider<Context> contextProvider) {
    return new UserRemoteSource_Factory(driverApiProvider, contextProvider);
  }
}
