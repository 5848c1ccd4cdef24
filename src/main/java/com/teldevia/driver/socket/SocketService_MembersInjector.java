/*
 * Fills SocketService's three injected fields (user repository, map manager and order repository)
 * from the providers given at construction. injectMembers rejects a null service with
 * NullPointerException, then calls get on each provider in turn. The static inject methods each
 * set one field from a provider passed in. Whether get returns a shared or a fresh object depends
 * on how each provider is bound. The fields are assigned directly from this class, so they cannot
 * be private in SocketService.
 */
package com.teldevia.driver.socket;

import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocketService_MembersInjector implements MembersInjector<SocketService> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AMapManager> amapManagerProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public SocketService_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> amapManagerProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.amapManagerProvider = amapManagerProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  /**
   * Only wraps the providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<SocketService> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> amapManagerProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new SocketService_MembersInjector(
        userRepositoryProvider, amapManagerProvider, orderRepositoryProvider);
  }

  @Override
  public void injectMembers(SocketService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get again, so injecting the same service twice can replace its fields
    // with new objects.
    instance.userRepository = userRepositoryProvider.get();
    instance.amapManager = amapManagerProvider.get();
    instance.orderRepository = orderRepositoryProvider.get();
  }

  public static void injectUserRepository(
      SocketService instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectAmapManager(
      SocketService instance, Provider<AMapManager> amapManagerProvider) {
    instance.amapManager = amapManagerProvider.get();
  }

  public static void injectOrderRepository(
      SocketService instance, Provider<OrderRepository> orderRepositoryProvider) {
    instance.orderRepository = orderRepositoryProvider.get();
  }
}
