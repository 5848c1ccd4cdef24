/*
 * Sets IdentityActivity's presenter field from a Provider; injectMembers rejects a null activity,
 * and the static injectPresenter helper performs the same write without the null check.
 */
package com.teldevia.driver.module.account.identity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdentityActivity_MembersInjector implements MembersInjector<IdentityActivity> {
  private final Provider<IdentifyPresenter> presenterProvider;
  
  public IdentityActivity_MembersInjector(Provider<IdentifyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }
  
  @Override
  public void injectMembers(IdentityActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    
    // Each injection calls get again, so the activity receives whatever presenter the provider
    // yields at that moment.
    instance.presenter = presenterProvider.get();
  }
  
  public static MembersInjector<IdentityActivity> create(Provider<IdentifyPresenter> presenterProvider) {  
    return new IdentityActivity_MembersInjector(presenterProvider);
  }
  
  public static void injectPresenter(IdentityActivity instance, Provider<IdentifyPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
