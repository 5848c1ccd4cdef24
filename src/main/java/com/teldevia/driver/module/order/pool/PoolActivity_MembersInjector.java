/*
 * Sets PoolActivity.presenter from a presenter provider. injectMembers rejects a null activity,
 * while the static injectPresenter makes the same assignment without that check.
 */
package com.teldevia.driver.module.order.pool;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PoolActivity_MembersInjector implements MembersInjector<PoolActivity> {
  private final Provider<PoolPresenter> presenterProvider;

  public PoolActivity_MembersInjector(Provider<PoolPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PoolActivity> create(Provider<PoolPresenter> presenterProvider) {
    return new PoolActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PoolActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh value from the provider; with the pool component's factory that is a
    // new PoolPresenter.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      PoolActivity instance, Provider<PoolPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
