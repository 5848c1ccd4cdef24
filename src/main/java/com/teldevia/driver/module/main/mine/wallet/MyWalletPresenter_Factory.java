/*
 * Creates a new MyWalletPresenter on every get call, taking the repository and the view from their
 * providers. It then runs the members injector on the result before returning it.
 */
package com.teldevia.driver.module.main.mine.wallet;

import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyWalletPresenter_Factory implements Factory<MyWalletPresenter> {
  /**
   * Applied after construction, so any injected fields of the presenter are set after the
   * constructor arguments.
   */
  private final MembersInjector<MyWalletPresenter> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MyWalletContract.View> viewProvider;

  public MyWalletPresenter_Factory(
      MembersInjector<MyWalletPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MyWalletContract.View> viewProvider) {
    this.membersInjector = membersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public MyWalletPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new MyWalletPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  /**
   * Only wraps the three arguments in a new factory; no presenter is created until get is called.
   */
  public static Factory<MyWalletPresenter> create(
      MembersInjector<MyWalletPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MyWalletContract.View> viewProvider) {
    return new MyWalletPresenter_Factory(membersInjector, userRepositoryProvider, viewProvider);
  }
}
