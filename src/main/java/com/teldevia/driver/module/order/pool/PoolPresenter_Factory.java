/*
 * Creates PoolPresenter instances from providers for the view, OrderRepository and AMapManager. It
 * keeps no instance, so each get() pulls fresh dependencies and constructs a new presenter. The
 * presenter is then passed through the members injector, which the pool component sets to a no-op.
 */
package com.teldevia.driver.module.order.pool;

import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.order.OrderRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PoolPresenter_Factory implements Factory<PoolPresenter> {
  private final MembersInjector<PoolPresenter> membersInjector;

  private final Provider<PoolContract.View> viewProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<AMapManager> amapManagerProvider;

  public PoolPresenter_Factory(
      MembersInjector<PoolPresenter> membersInjector,
      Provider<PoolContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<AMapManager> amapManagerProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.amapManagerProvider = amapManagerProvider;
  }

  public static Factory<PoolPresenter> create(
      MembersInjector<PoolPresenter> membersInjector,
      Provider<PoolContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<AMapManager> amapManagerProvider) {
    return new PoolPresenter_Factory(
        membersInjector, viewProvider, orderRepositoryProvider, amapManagerProvider);
  }

  @Override
  public PoolPresenter get() {
    // Providers are queried in constructor argument order, so the view, the repository and the
    // location manager are fetched in turn; if any of them throws, no presenter is built.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PoolPresenter(viewProvider.get(), orderRepositoryProvider.get(), amapManagerProvider.get()));
  }
}
