/*
 * Puts a WithdrawalPresenter into WithdrawalActivity's presenter field. injectMembers refuses a
 * null activity and takes one presenter from the provider per call. The static injectPresenter
 * does the same assignment without that check, so a null activity there fails at the field write
 * instead.
 */
package com.teldevia.driver.module.main.mine.wallet.withdrawal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawalActivity_MembersInjector implements MembersInjector<WithdrawalActivity> {
  private final Provider<WithdrawalPresenter> presenterProvider;

  public WithdrawalActivity_MembersInjector(Provider<WithdrawalPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(WithdrawalActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<WithdrawalActivity> create(
      Provider<WithdrawalPresenter> presenterProvider) {
    return new WithdrawalActivity_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(
      WithdrawalActivity instance, Provider<WithdrawalPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
