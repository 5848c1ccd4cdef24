/*
 * Builds UserRepository as a Dagger Factory. It keeps providers for UserLocalSource,
 * UserRemoteSource and SP. Each get() takes one value from each provider, in constructor order,
 * and passes them to the @Inject constructor. Every get() call constructs a new UserRepository. A
 * single shared instance, as the @Singleton annotation describes, must therefore come from how
 * get() is called.
 */
package com.teldevia.driver.data.user;

import com.cynemex.utils.SP;
import com.teldevia.driver.data.user.local.UserLocalSource;
import com.teldevia.driver.data.user.remote.UserRemoteSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<UserLocalSource> localSourceProvider;

  private final Provider<UserRemoteSource> remoteSourceProvider;

  private final Provider<SP> spProvider;

  public UserRepository_Factory(
      Provider<UserLocalSource> localSourceProvider,
      Provider<UserRemoteSource> remoteSourceProvider,
      Provider<SP> spProvider) {
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.spProvider = spProvider;
  }

  @Override
  public UserRepository get() {
    // The three providers are queried in argument order local, remote, then SP.
    return new UserRepository(
        localSourceProvider.get(), remoteSourceProvider.get(), spProvider.get());
  }

  public static Factory<UserRepository> create(
      Provider<UserLocalSource> localSourceProvider,
      Provider<UserRemoteSource> remoteSourceProvider,
      Provider<SP> spProvider) {
    // Static shortcut that only wraps the three providers; nothing is built until get() is called.
    return new UserRepository_Factory(localSourceProvider, remoteSourceProvider, spProvider);
  }
}
