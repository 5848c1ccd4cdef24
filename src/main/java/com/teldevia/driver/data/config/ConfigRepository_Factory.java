/*
 * Supplies a new ConfigRepository on each get call, pulling one local and one remote source from
 * the providers. Whether those sources are shared between repositories depends only on the
 * providers.
 */
package com.teldevia.driver.data.config;

import com.teldevia.driver.data.config.local.ConfigLocalSource;
import com.teldevia.driver.data.config.remote.ConfigRemoteSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigRepository_Factory implements Factory<ConfigRepository> {
  private final Provider<ConfigLocalSource> localSourceProvider;

  private final Provider<ConfigRemoteSource> remoteSourceProvider;

  public ConfigRepository_Factory(
      Provider<ConfigLocalSource> localSourceProvider,
      Provider<ConfigRemoteSource> remoteSourceProvider) {
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public ConfigRepository get() {
    // Local source first, remote second, matching the constructor's parameter order.
    return new ConfigRepository(localSourceProvider.get(), remoteSourceProvider.get());
  }

  public static Factory<ConfigRepository> create(
      Provider<ConfigLocalSource> localSourceProvider,
      Provider<ConfigRemoteSource> remoteSourceProvider) {
    return new ConfigRepository_Factory(localSourceProvider, remoteSourceProvider);
  }
}
