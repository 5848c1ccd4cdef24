/*
 * Builds a new NewPwdPresenter on every get() call. It pulls the repository and view from their
 * providers at that moment, then runs the members injector on the new instance. Nothing is cached,
 * so two calls return two separate presenters.
 */
package com.teldevia.driver.module.account.newpwd;

import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NewPwdPresenter_Factory implements Factory<NewPwdPresenter> {
  private final MembersInjector<NewPwdPresenter> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<NewPwdContract.View> viewProvider;

  public NewPwdPresenter_Factory(
      MembersInjector<NewPwdPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<NewPwdContract.View> viewProvider) {
    this.membersInjector = membersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public NewPwdPresenter get() {
    // The constructor runs first with both dependencies resolved, and members injection happens
    // afterwards on the finished object, so the constructor cannot rely on injected members.
    return MembersInjectors.injectMembers(
        membersInjector, new NewPwdPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  /**
   * Static creator taking the same three arguments in the same order as the constructor.
   */
  public static Factory<NewPwdPresenter> create(
      MembersInjector<NewPwdPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<NewPwdContract.View> viewProvider) {
    return new NewPwdPresenter_Factory(membersInjector, userRepositoryProvider, viewProvider);
  }
}
