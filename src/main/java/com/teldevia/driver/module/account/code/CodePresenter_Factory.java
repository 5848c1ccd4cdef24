/*
 * Each get asks the view and repository providers for fresh values, constructs CodePresenter with
 * them, and then runs the members injector over the new object before returning it.
 */
package com.teldevia.driver.module.account.code;

import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a fresh presenter on every get, from the view and repository providers.
 */
public final class CodePresenter_Factory implements Factory<CodePresenter> {
  /**
   * Run after construction; it is where any field injection on the presenter would happen.
   */
  private final MembersInjector<CodePresenter> membersInjector;

  private final Provider<CodeContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public CodePresenter_Factory(
      MembersInjector<CodePresenter> membersInjector,
      Provider<CodeContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public CodePresenter get() {
    // injectMembers returns the same presenter it was given, after the injector has run over it.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CodePresenter(
            viewProvider.get(),
            userRepositoryProvider.get()));
  }

  /**
   * Captures the three arguments without calling any of them.
   */
  public static Factory<CodePresenter> create(
      MembersInjector<CodePresenter> membersInjector,
      Provider<CodeContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new CodePresenter_Factory(membersInjector, viewProvider, userRepositoryProvider);
  }
}
