/*
 * Creates an ApiRepository in two steps: the constructor takes a HostApi from its provider, then
 * the members injector fills mContext. Each get call returns a fresh instance that is fully
 * injected.
 */
package com.teldevia.driver.data.api;

import com.teldevia.driver.api.HostApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ApiRepository_Factory implements Factory<ApiRepository> {
  private final MembersInjector<ApiRepository> apiRepositoryMembersInjector;

  /**
   * Asked once per get call, so the instance's HostApi is whatever the provider hands out at that
   * moment.
   */
  private final Provider<HostApi> hostApiProvider;

  public ApiRepository_Factory(
      MembersInjector<ApiRepository> apiRepositoryMembersInjector,
      Provider<HostApi> hostApiProvider) {
    this.apiRepositoryMembersInjector = apiRepositoryMembersInjector;
    this.hostApiProvider = hostApiProvider;
  }

  @Override
  public ApiRepository get() {
    // The members injector runs on the new instance after construction and before it is returned.
    return MembersInjectors.injectMembers(
        apiRepositoryMembersInjector, new ApiRepository(hostApiProvider.get()));
  }

  /**
   * Static entry point; it takes the members injector first, in the same order as the constructor.
   */
  public static Factory<ApiRepository> create(
      MembersInjector<ApiRepository> apiRepositoryMembersInjector,
      Provider<HostApi> hostApiProvider) {
    return new ApiRepository_Factory(apiRepositoryMembersInjector, hostApiProvider);
  }
}
