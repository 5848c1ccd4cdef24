/*
 * Sets an OrderCancelActivity's presenter field from a Provider, either through an injector
 * instance that holds the provider or through the static injectPresenter call. Each injection
 * calls get() once, so whether two activities share a presenter depends on the provider.
 */
package com.teldevia.driver.module.order.cancel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderCancelActivity_MembersInjector implements MembersInjector<OrderCancelActivity> {
  private final Provider<OrderCancelPresenter> presenterProvider;

  public OrderCancelActivity_MembersInjector(Provider<OrderCancelPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderCancelActivity> create(
      Provider<OrderCancelPresenter> presenterProvider) {
    return new OrderCancelActivity_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(
      OrderCancelActivity instance, Provider<OrderCancelPresenter> presenterProvider) {
    instance.mPresenter = presenterProvider.get();
  }

  @Override
  public void injectMembers(OrderCancelActivity instance) {
    // A null target fails here, before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
