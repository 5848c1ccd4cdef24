/*
 * Creates a new ChangeAddrPresenter on every get. It takes the view and user repository from their
 * providers at that moment, then runs the stored members injector on the new presenter.
 */
package com.teldevia.driver.module.order.address;

import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChangeAddrPresenter_Factory implements Factory<ChangeAddrPresenter> {
  private final MembersInjector<ChangeAddrPresenter> membersInjector;

  private final Provider<ChangeAddrContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ChangeAddrPresenter_Factory(
      MembersInjector<ChangeAddrPresenter> membersInjector,
      Provider<ChangeAddrContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ChangeAddrPresenter get() {
    // Example: two get calls give two separate presenters, each with its own query field, so a
    // search started through one is never matched in the other.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ChangeAddrPresenter(viewProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<ChangeAddrPresenter> create(
      MembersInjector<ChangeAddrPresenter> membersInjector,
      Provider<ChangeAddrContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ChangeAddrPresenter_Factory(membersInjector, viewProvider, userRepositoryProvider);
  }
}
