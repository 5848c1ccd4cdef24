/*
 * Sets the presenter field on an OrderPayActivity from a provider. The component calls
 * injectMembers. The static injectPresenter performs the same assignment without the null check.
 */
package com.teldevia.driver.module.order.pay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderPayActivity_MembersInjector
    implements MembersInjector<OrderPayActivity> {
  private final Provider<OrderPayPresenter> presenterProvider;

  public OrderPayActivity_MembersInjector(Provider<OrderPayPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderPayActivity> create(
      Provider<OrderPayPresenter> presenterProvider) {  
    return new OrderPayActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderPayActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a fresh value from the provider on each call, so a second injection can replace the
    // presenter the activity already holds.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      OrderPayActivity instance, Provider<OrderPayPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
