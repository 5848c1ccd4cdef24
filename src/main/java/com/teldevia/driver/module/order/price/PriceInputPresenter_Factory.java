/*
 * Builds PriceInputPresenter instances. get() takes one of each dependency from its provider,
 * calls the constructor and then runs the members injector on the new object. create() wraps the
 * constructor with the same five arguments. Every get() call makes a new presenter and asks each
 * provider again.
 */
package com.teldevia.driver.module.order.price;

import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PriceInputPresenter_Factory implements Factory<PriceInputPresenter> {
  private final MembersInjector<PriceInputPresenter> membersInjector;
  private final Provider<PriceInputContract.View> viewProvider;
  private final Provider<OrderRepository> orderRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<AMapManager> mapManagerProvider;

  public PriceInputPresenter_Factory(
      MembersInjector<PriceInputPresenter> membersInjector, 
      Provider<PriceInputContract.View> viewProvider, 
      Provider<OrderRepository> orderRepositoryProvider, 
      Provider<UserRepository> userRepositoryProvider, 
      Provider<AMapManager> mapManagerProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.mapManagerProvider = mapManagerProvider;
  }

  @Override
  public PriceInputPresenter get() {
    // Member injection runs on the presenter that the constructor has already built, and the
    // result of injectMembers is what get() returns.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PriceInputPresenter(
            viewProvider.get(), orderRepositoryProvider.get(), userRepositoryProvider.get(), mapManagerProvider.get()));
  }

  public static Factory<PriceInputPresenter> create(
      MembersInjector<PriceInputPresenter> membersInjector, 
      Provider<PriceInputContract.View> viewProvider, 
      Provider<OrderRepository> orderRepositoryProvider, 
      Provider<UserRepository> userRepositoryProvider, 
      Provider<AMapManager> mapManagerProvider) {
    return new PriceInputPresenter_Factory(
        membersInjector, viewProvider, orderRepositoryProvider, userRepositoryProvider, mapManagerProvider);
  }
}
