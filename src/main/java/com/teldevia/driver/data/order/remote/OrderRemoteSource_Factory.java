/*
 * Builds OrderRemoteSource as a Dagger Factory. It holds providers for OrderApi and
 * UserRepository. Each get() takes one value from each provider and passes them to the @Inject
 * constructor. create is a static shortcut for the constructor.
 */
package com.teldevia.driver.data.order.remote;

import com.teldevia.driver.api.OrderApi;
import com.teldevia.driver.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderRemoteSource_Factory implements Factory<OrderRemoteSource> {
  private final Provider<OrderApi> orderApiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public OrderRemoteSource_Factory(
      Provider<OrderApi> orderApiProvider, Provider<UserRepository> userRepositoryProvider) {
    this.orderApiProvider = orderApiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public OrderRemoteSource get() {
    // Both providers are asked again on every call, so whether instances are shared depends on the
    // providers given.
    return new OrderRemoteSource(orderApiProvider.get(), userRepositoryProvider.get());
  }

  public static Factory<OrderRemoteSource> create(
      Provider<OrderApi> orderApiProvider, Provider<UserRepository> userRepositoryProvider) {
    return new OrderRemoteSource_Factory(orderApiProvider, userRepositoryProvider);
  }
}
