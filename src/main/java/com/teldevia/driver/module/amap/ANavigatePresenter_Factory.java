/*
 * Builds an ANavigatePresenter on every get. It pulls a view and a UserRepository from the
 * providers, passes them to the injected constructor, then runs the members injector on the new
 * object. Nothing is cached, so each call yields a new presenter; create only wraps the
 * constructor.
 */
package com.teldevia.driver.module.amap;

import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ANavigatePresenter_Factory implements Factory<ANavigatePresenter> {
  private final MembersInjector<ANavigatePresenter> membersInjector;

  private final Provider<ANavigateContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ANavigatePresenter_Factory(
      MembersInjector<ANavigatePresenter> membersInjector,
      Provider<ANavigateContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ANavigatePresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new ANavigatePresenter(viewProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<ANavigatePresenter> create(
      MembersInjector<ANavigatePresenter> membersInjector,
      Provider<ANavigateContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ANavigatePresenter_Factory(membersInjector, viewProvider, userRepositoryProvider);
  }
}
