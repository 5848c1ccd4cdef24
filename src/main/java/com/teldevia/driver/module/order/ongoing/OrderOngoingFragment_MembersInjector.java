/*
 * Fills the fragment's presenter field from a Provider. create wraps the provider in an injector,
 * and injectMembers takes one presenter from it and assigns it, throwing NullPointerException for
 * a null fragment. The static injectPresenter performs the same assignment without the null check.
 */
package com.teldevia.driver.module.order.ongoing;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderOngoingFragment_MembersInjector implements MembersInjector<OrderOngoingFragment> {
  private final Provider<OrderOngoingPresenter> presenterProvider;

  public OrderOngoingFragment_MembersInjector(
      Provider<OrderOngoingPresenter> presenterProvider) {  
      this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderOngoingFragment> create(
      Provider<OrderOngoingPresenter> presenterProvider) {
    return new OrderOngoingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderOngoingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(OrderOngoingFragment instance, 
            Provider<OrderOngoingPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
