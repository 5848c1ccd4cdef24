/*
 * Builds a new BillPresenter on each get call. It takes a repository and a view from their
 * providers, passes them to the constructor and then runs the members injector on the new object.
 * The static create method only wraps the three dependencies in a new factory, so nothing is
 * fetched from the providers until get is called.
 */
package com.teldevia.driver.module.main.mine.wallet.bill;

import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BillPresenter_Factory implements Factory<BillPresenter> {
  private final MembersInjector<BillPresenter> billPresenterMembersInjector;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<BillContract.View> viewProvider;

  public BillPresenter_Factory(MembersInjector<BillPresenter> billPresenterMembersInjector,
                               Provider<UserRepository> userRepositoryProvider,
                               Provider<BillContract.View> viewProvider) {
    this.billPresenterMembersInjector = billPresenterMembersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public BillPresenter get() {
    // MembersInjectors.injectMembers applies field and method injection to the constructed
    // presenter and returns that same instance.
    return MembersInjectors.injectMembers(
        billPresenterMembersInjector,
        new BillPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<BillPresenter> create(
      MembersInjector<BillPresenter> billPresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BillContract.View> viewProvider) {
    return new BillPresenter_Factory(billPresenterMembersInjector, userRepositoryProvider, viewProvider);
  }
}
