/*
 * Builds a WithdrawalPresenter for Dagger. Each get call takes a repository and a view from their
 * providers, constructs a new presenter and runs it through the members injector before returning
 * it. create is the static entry the component uses to wire the providers in.
 */
package com.teldevia.driver.module.main.mine.wallet.withdrawal;

import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * 处理依赖注入
 */
public final class WithdrawalPresenter_Factory implements Factory<WithdrawalPresenter> {
  private final MembersInjector<WithdrawalPresenter> membersInjector;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<WithdrawalContract.View> viewProvider;

  public WithdrawalPresenter_Factory(
      MembersInjector<WithdrawalPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WithdrawalContract.View> viewProvider) {
    this.membersInjector = membersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public WithdrawalPresenter get() {
    // Nothing is cached, so every get yields a new presenter; the component passes
    // MembersInjectors.noOp(), so the injection step hands back the instance unchanged.
    return MembersInjectors.injectMembers(
        membersInjector,
        new WithdrawalPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<WithdrawalPresenter> create(
      MembersInjector<WithdrawalPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WithdrawalContract.View> viewProvider) {
    return new WithdrawalPresenter_Factory(membersInjector, userRepositoryProvider, viewProvider);
  }
}
