/*
 * Creates OrderPayPresenter objects. get() takes one value from each of the four providers, calls
 * the presenter constructor, and then runs the members injector on the new object. The static
 * create() returns the same thing the constructor builds.
 */
package com.teldevia.driver.module.order.pay;

import com.teldevia.driver.data.config.ConfigRepository;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderPayPresenter_Factory implements Factory<OrderPayPresenter> {
  /**
   * Applied after construction to each presenter that get() returns.
   */
  private final MembersInjector<OrderPayPresenter> membersInjector;
  private final Provider<OrderPayContract.View> viewProvider;
  private final Provider<OrderRepository> orderRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<ConfigRepository> configRepositoryProvider;
  public OrderPayPresenter_Factory(
    MembersInjector<OrderPayPresenter> membersInjector,
    Provider<OrderPayContract.View> viewProvider,
    Provider<OrderRepository> orderRepositoryProvider,
    Provider<UserRepository> userRepositoryProvider,
    Provider<ConfigRepository> configRepositoryProvider
  ) {
    this.membersInjector=membersInjector;
    this.viewProvider=viewProvider;
    this.orderRepositoryProvider=orderRepositoryProvider;
    this.userRepositoryProvider=userRepositoryProvider;
    this.configRepositoryProvider=configRepositoryProvider;
  }

  public static Factory<OrderPayPresenter> create(
    MembersInjector<OrderPayPresenter> membersInjector,
    Provider<OrderPayContract.View> viewProvider,
    Provider<OrderRepository> orderRepositoryProvider,
    Provider<UserRepository> userRepositoryProvider,
    Provider<ConfigRepository> configRepositoryProvider) {
      return new OrderPayPresenter_Factory(membersInjector, viewProvider, orderRepositoryProvider, userRepositoryProvider, configRepositoryProvider);
    }

  @Override
  public OrderPayPresenter get() {
      // Nothing is cached, so every call makes a new presenter. The argument order must match the
      // constructor: view, order repository, user repository, config repository.
      return MembersInjectors.injectMembers(
        membersInjector,
        new OrderPayPresenter(
          viewProvider.get(), orderRepositoryProvider.get(), userRepositoryProvider.get(), configRepositoryProvider.get()));
  }

}
