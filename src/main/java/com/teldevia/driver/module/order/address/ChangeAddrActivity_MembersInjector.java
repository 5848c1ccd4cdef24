/*
 * Sets the presenter field of a ChangeAddrActivity from a provider, asking the provider for a
 * value on each injectMembers call.
 */
package com.teldevia.driver.module.order.address;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeAddrActivity_MembersInjector
    implements MembersInjector<ChangeAddrActivity> {
  private final Provider<ChangeAddrPresenter> presenterProvider;

  public ChangeAddrActivity_MembersInjector(Provider<ChangeAddrPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangeAddrActivity> create(
      Provider<ChangeAddrPresenter> presenterProvider) {
    return new ChangeAddrActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangeAddrActivity instance) {
    // A null activity is rejected here with a NullPointerException; the static injectPresenter
    // below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ChangeAddrActivity instance, Provider<ChangeAddrPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
