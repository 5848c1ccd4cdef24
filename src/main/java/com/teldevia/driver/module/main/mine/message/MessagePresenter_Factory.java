/*
 * Builds a MessagePresenter for Dagger. Each get() takes a view and a UserRepository from their
 * providers, calls the @Inject constructor, and runs the members injector on the new instance
 * before returning it. Nothing is cached here, so every get() makes a new presenter, and the
 * static create method only wraps the three dependencies.
 */
package com.teldevia.driver.module.main.mine.message;

import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MessagePresenter_Factory implements Factory<MessagePresenter> {
  private final MembersInjector<MessagePresenter> membersInjector;
  private final Provider<MessageContract.View> viewProvider;
  private final Provider<UserRepository> userRepositoryProvider;

  public MessagePresenter_Factory(
      MembersInjector<MessagePresenter> membersInjector,
      Provider<MessageContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MessagePresenter get() {
    // MembersInjectors.injectMembers applies the injector to the new instance and returns that
    // same instance.
    return MembersInjectors.injectMembers(membersInjector, new MessagePresenter(viewProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<MessagePresenter> create(
      MembersInjector<MessagePresenter> membersInjector,
      Provider<MessageContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MessagePresenter_Factory(membersInjector, viewProvider, userRepositoryProvider);
  }
}
