/*
 * Builds a LoginPresenter for Dagger. Each get() takes a view and a UserRepository from the
 * providers, constructs the presenter, then runs the members injector to fill its injected field.
 */
package com.teldevia.driver.module.login;

import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;

  private final Provider<LoginContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<LoginContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LoginPresenter get() {
    // The members injector runs after the constructor, so configRepository is set before get()
    // returns but not while the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector, new LoginPresenter(viewProvider.get(), userRepositoryProvider.get()));
  }

  /**
   * Static entry point used by DaggerLoginComponent; it is equivalent to calling the constructor.
   */
  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<LoginContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LoginPresenter_Factory(membersInjector, viewProvider, userRepositoryProvider);
  }
}
