/*
 * Sets the package-private presenter field of OrderPopupFragment from a Provider, which is why
 * that field cannot be private. The fragment's injection in onAttach fills the field through this
 * type.
 */
package com.teldevia.driver.module.order.popup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderPopupFragment_MembersInjector implements MembersInjector<OrderPopupFragment> {
  private final Provider<OrderPopupPresenter> presenterProvider;

  public OrderPopupFragment_MembersInjector(Provider<OrderPopupPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderPopupFragment> create(
      Provider<OrderPopupPresenter> presenterProvider) {
    return new OrderPopupFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderPopupFragment instance) {
    // This method rejects a null instance with NullPointerException. The static injectPresenter
    // below skips that check and calls get() on each use.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      OrderPopupFragment instance, Provider<OrderPopupPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
