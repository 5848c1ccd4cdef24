/*
 * Builds IdentifyPresenter instances for Dagger: each get pulls a repository and a view from their
 * providers, calls the constructor, and runs the given members injector on the result. Every get
 * call creates a new presenter.
 */
package com.teldevia.driver.module.account.identity;

import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IdentifyPresenter_Factory implements Factory<IdentifyPresenter> {
  private final MembersInjector<IdentifyPresenter> membersInjector;
  
  private final Provider<UserRepository> userRepositoryProvider;
  
  private final Provider<IdentifyContract.View> viewProvider;
  
  public IdentifyPresenter_Factory(
      MembersInjector<IdentifyPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<IdentifyContract.View> viewProvider) {  
    this.membersInjector = membersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewProvider = viewProvider;
  }
  
  @Override
  public IdentifyPresenter get() {  
    // Providers are read in constructor order, repository first and then view.
    return MembersInjectors.injectMembers(
        membersInjector, 
        new IdentifyPresenter(
            userRepositoryProvider.get(), 
            viewProvider.get()));
  }
  
  public static Factory<IdentifyPresenter> create(
      MembersInjector<IdentifyPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<IdentifyContract.View> viewProvider) {  
    return new IdentifyPresenter_Factory(membersInjector, userRepositoryProvider, viewProvider);
  }
}
