/*
 * Fills AMapFragment's injected presenter field with a value taken from the presenter provider.
 * injectMembers rejects a null fragment with NullPointerException; the static injectPresenter does
 * the same assignment without that check.
 */
package com.teldevia.driver.module.amap;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AMapFragment_MembersInjector implements MembersInjector<AMapFragment> {
  private final Provider<AMapPresenter> presenterProvider;

  public AMapFragment_MembersInjector(Provider<AMapPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * The provider is asked on every call, so whether fragments share a presenter depends on that
   * provider.
   */
  @Override
  public void injectMembers(AMapFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<AMapFragment> create(Provider<AMapPresenter> presenterProvider) {
    return new AMapFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(AMapFragment instance, Provider<AMapPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
