/*
 * Fills FirstLoginActivity's injected repository field from a Provider; injectMembers rejects a
 * null activity, and the static helper does the same assignment without that check.
 */
package com.teldevia.driver.module.account.firstlogin;

import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstLoginActivity_MembersInjector implements MembersInjector<FirstLoginActivity> {
  private final Provider<UserRepository> userRepositoryProvider;
  
  public FirstLoginActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }
  
  @Override
  public void injectMembers(FirstLoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    
    // A fresh get call is made on each injection, so the activity stores whatever the provider
    // returns at that moment.
    instance.userRepository = userRepositoryProvider.get();
  }
  
  public static MembersInjector<FirstLoginActivity> create(Provider<UserRepository> userRepositoryProvider) {  
    return new FirstLoginActivity_MembersInjector(userRepositoryProvider);
  }
  
  /**
   * With a null instance this fails on the field write instead of giving the explicit message
   * above.
   */
  public static void injectUserRepository(FirstLoginActivity instance, Provider<UserRepository> userRepositoryProvider) {  
    instance.userRepository = userRepositoryProvider.get();
  }
}
