/*
 * Sets the activity's presenter field from a provider on Dagger's behalf. injectMembers rejects a
 * null activity with a NullPointerException, while the static injectPresenter makes the same
 * assignment without that check.
 */
package com.teldevia.driver.module.main.mine.wallet.withdrawalrecord;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 处理依赖注入
 */
public final class WithdrawaleRecordActivity_MembersInjector implements MembersInjector<WithdrawaleRecordActivity> {
  private final Provider<WithdrawaleRecordPresenter> presenterProvider;

  public WithdrawaleRecordActivity_MembersInjector(Provider<WithdrawaleRecordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(WithdrawaleRecordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call reads the provider again, so a second injection replaces the presenter whenever
    // the provider does not cache.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<WithdrawaleRecordActivity> create(
      Provider<WithdrawaleRecordPresenter> presenterProvider) {
    return new WithdrawaleRecordActivity_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(
      WithdrawaleRecordActivity instance, Provider<WithdrawaleRecordPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
