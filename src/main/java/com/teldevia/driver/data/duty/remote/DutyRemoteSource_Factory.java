/*
 * Constructs DutyRemoteSource for Dagger from a DriverApi provider and a UserRepository provider.
 * Each get() fetches both dependencies and builds a new source, and create() wraps the two
 * providers in a new factory. The source reads the driver type from UserRepository on every status
 * request, so the repository instance injected here decides which driver type is sent.
 */
package com.teldevia.driver.data.duty.remote;

import com.teldevia.driver.api.DriverApi;
import com.teldevia.driver.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DutyRemoteSource_Factory implements Factory<DutyRemoteSource> {
  private final Provider<DriverApi> driverApiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public DutyRemoteSource_Factory(
      Provider<DriverApi> driverApiProvider, Provider<UserRepository> userRepositoryProvider) {
    this.driverApiProvider = driverApiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public DutyRemoteSource get() {
    return new DutyRemoteSource(driverApiProvider.get(), userRepositoryProvider.get());
  }

  public static Factory<DutyRemoteSource> create(
      Provider<DriverApi> driverApiProvider, Provider<UserRepository> userRepositoryProvider) {
    return new DutyRemoteSource_Factory(driverApiProvider, userRepositoryProvider);
  }
}
