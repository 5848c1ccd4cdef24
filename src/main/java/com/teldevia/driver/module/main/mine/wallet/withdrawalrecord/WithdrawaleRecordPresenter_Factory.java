/*
 * Creates WithdrawaleRecordPresenter instances for Dagger. Each get takes a repository and a view
 * from the supplied providers, builds a presenter and runs it through the members injector. create
 * is the static constructor the component calls.
 */
package com.teldevia.driver.module.main.mine.wallet.withdrawalrecord;

import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * 处理依赖注入
 */
public final class WithdrawaleRecordPresenter_Factory implements Factory<WithdrawaleRecordPresenter> {
  private final MembersInjector<WithdrawaleRecordPresenter> membersInjector;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<WithdrawaleRecordContract.View> viewProvider;

  public WithdrawaleRecordPresenter_Factory(
      MembersInjector<WithdrawaleRecordPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WithdrawaleRecordContract.View> viewProvider) {
    this.membersInjector = membersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public WithdrawaleRecordPresenter get() {
    // Providers are read on every get and nothing keeps the result, so each call builds a new
    // presenter.
    return MembersInjectors.injectMembers(
        membersInjector,
        new WithdrawaleRecordPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<WithdrawaleRecordPresenter> create(
      MembersInjector<WithdrawaleRecordPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WithdrawaleRecordContract.View> viewProvider) {
    return new WithdrawaleRecordPresenter_Factory(
        membersInjector, userRepositoryProvider, viewProvider);
  }
}
