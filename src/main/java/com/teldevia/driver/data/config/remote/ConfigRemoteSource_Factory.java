/*
 * Supplies ConfigRemoteSource to Dagger and can call its package-private constructor because it
 * sits in the same package. Each get() asks the provider for a CommonApi and returns a new source,
 * and create() wraps a provider in a new factory.
 */
package com.teldevia.driver.data.config.remote;

import com.teldevia.driver.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigRemoteSource_Factory implements Factory<ConfigRemoteSource> {
  private final Provider<CommonApi> commonApiProvider;

  public ConfigRemoteSource_Factory(Provider<CommonApi> commonApiProvider) {
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public ConfigRemoteSource get() {
    return new ConfigRemoteSource(commonApiProvider.get());
  }

  public static Factory<ConfigRemoteSource> create(Provider<CommonApi> commonApiProvider) {
    return new ConfigRemoteSource_Factory(commonApiProvider);
  }
}
