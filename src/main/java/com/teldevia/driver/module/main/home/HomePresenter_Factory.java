/*
 * Dagger factory that builds HomePresenter. Each get() pulls the view, the order repository, the
 * user repository and the map manager from their providers, constructs a new presenter and passes
 * it through the members injector before returning it. create() is the static entry point the
 * component uses to wire it.
 */
package com.teldevia.driver.module.main.home;

import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> membersInjector;
  private final Provider<HomeContract.View> viewProvider;
  private final Provider<OrderRepository> orderRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<AMapManager> aMapManagerProvider;

  public HomePresenter_Factory(MembersInjector<HomePresenter> membersInjector, Provider<HomeContract.View> viewProvider, Provider<OrderRepository> orderRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<AMapManager> aMapManagerProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.aMapManagerProvider = aMapManagerProvider;
  }

  @Override
  public HomePresenter get() {
    // Providers are read in constructor-argument order on every call, and nothing is cached here.
    // DaggerHomeComponent passes a no-op members injector, so the constructor does all the
    // injection.
    return MembersInjectors.injectMembers(membersInjector, new HomePresenter(viewProvider.get(), orderRepositoryProvider.get(), userRepositoryProvider.get(), aMapManagerProvider.get()));
  }

  public static Factory<HomePresenter> create(MembersInjector<HomePresenter> membersInjector, Provider<HomeContract.View> viewProvider, Provider<OrderRepository> orderRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<AMapManager> aMapManagerProvider) {
    return new HomePresenter_Factory(membersInjector, viewProvider, orderRepositoryProvider, userRepositoryProvider, aMapManagerProvider);
  }
}
