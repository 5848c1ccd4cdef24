/*
 * Supplies MessageDetailsPresenter instances. Each get() asks viewProvider and repositoryProvider
 * for their current values, constructs a new presenter from them, and passes it through
 * membersInjector before returning it. The constructor only stores the three collaborators, so
 * nothing is resolved until get() is called. create is the static form used to wire the factory
 * from providers.
 */
package com.teldevia.driver.module.main.mine.message.details;

import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MessageDetailsPresenter_Factory
    implements Factory<MessageDetailsPresenter> {
  private final MembersInjector<MessageDetailsPresenter> membersInjector;

  private final Provider<MessageDetailsContract.View> viewProvider;

  private final Provider<UserRepository> repositoryProvider;

  public MessageDetailsPresenter_Factory(
      MembersInjector<MessageDetailsPresenter> membersInjector,
      Provider<MessageDetailsContract.View> viewProvider,
      Provider<UserRepository> repositoryProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MessageDetailsPresenter get() {
    // MembersInjectors.injectMembers runs the injector on the new instance and returns that same
    // instance; with a no-op injector the presenter is returned unchanged.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MessageDetailsPresenter(viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<MessageDetailsPresenter> create(
      MembersInjector<MessageDetailsPresenter> membersInjector,
      Provider<MessageDetailsContract.View> viewProvider,
      Provider<UserRepository> repositoryProvider) {
    return new MessageDetailsPresenter_Factory(membersInjector, viewProvider, repositoryProvider);
  }
}
