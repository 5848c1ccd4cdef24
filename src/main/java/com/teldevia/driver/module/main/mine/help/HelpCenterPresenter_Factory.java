/*
 * Builds HelpCenterPresenter instances for the injector. Each get reads the repository and the
 * view from their providers, constructs a new presenter and runs the members injector on it before
 * returning it. Nothing is cached, so two calls give two separate presenters.
 */
package com.teldevia.driver.module.main.mine.help;

import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HelpCenterPresenter_Factory implements Factory<HelpCenterPresenter> {
  private final MembersInjector<HelpCenterPresenter> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<HelpCenterContract.View> viewProvider;

  public HelpCenterPresenter_Factory(
      MembersInjector<HelpCenterPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<HelpCenterContract.View> viewProvider) {
    this.membersInjector = membersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public HelpCenterPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new HelpCenterPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  /**
   * Static shortcut for the constructor, taking the same three arguments in the same order.
   */
  public static Factory<HelpCenterPresenter> create(
      MembersInjector<HelpCenterPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<HelpCenterContract.View> viewProvider) {
    return new HelpCenterPresenter_Factory(membersInjector, userRepositoryProvider, viewProvider);
  }
}
