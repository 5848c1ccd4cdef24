/*
 * Dagger factory that builds a DutyPresenter from five providers and then runs the members
 * injector on it. Each get calls every provider once and constructs a new presenter, so whether
 * the dependencies are shared depends on the providers passed in. DaggerDutyComponent reaches it
 * through the static create.
 */
package com.teldevia.driver.module.main.duty;

import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.duty.DutyRepository;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DutyPresenter_Factory implements Factory<DutyPresenter> {

  /**
   * Applied after construction; DaggerDutyComponent passes a no-op injector, so the constructor
   * alone sets the presenter up.
   */
  private final MembersInjector<DutyPresenter> membersInjector;
  private final Provider<DutyContract.View> viewProvider;
  private final Provider<DutyRepository> dutyRepositoryProvider;
  private final Provider<OrderRepository> orderRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<AMapManager> aMapManagerProvider;

  public DutyPresenter_Factory(
      MembersInjector<DutyPresenter> membersInjector,
      Provider<DutyContract.View> viewProvider,
      Provider<DutyRepository> dutyRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
    this.dutyRepositoryProvider = dutyRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.aMapManagerProvider = aMapManagerProvider;
  }

  @Override
  public DutyPresenter get() {
    // Providers are queried in constructor argument order, view first; if any provider throws, get
    // fails and no presenter is returned.
    return MembersInjectors.injectMembers(
        membersInjector,
        new DutyPresenter(
            viewProvider.get(),
            dutyRepositoryProvider.get(),
            orderRepositoryProvider.get(),
            userRepositoryProvider.get(),
            aMapManagerProvider.get()));
  }

  public static Factory<DutyPresenter> create(
      MembersInjector<DutyPresenter> membersInjector,
      Provider<DutyContract.View> viewProvider,
      Provider<DutyRepository> dutyRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider) {
    return new DutyPresenter_Factory(
        membersInjector,
        viewProvider,
        dutyRepositoryProvider,
        orderRepositoryProvider,
        userRepositoryProvider,
        aMapManagerProvider);
  }
}
