/*
 * Assigns OrderListFragment's presenter field from a provider, rejecting a null fragment with
 * NullPointerException before the provider is touched.
 */
package com.teldevia.driver.module.order.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderListFragment_MembersInjector implements MembersInjector<OrderListFragment> {
  private final Provider<OrderListPresenter> presenterProvider;

  public OrderListFragment_MembersInjector(Provider<OrderListPresenter> presenterProvider) {

    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OrderListFragment instance) {

    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on the provider for each injection. Whether that yields a new presenter depends on
    // the provider.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<OrderListFragment> create(
      Provider<OrderListPresenter> presenterProvider) {

    return new OrderListFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(
      OrderListFragment instance, Provider<OrderListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
