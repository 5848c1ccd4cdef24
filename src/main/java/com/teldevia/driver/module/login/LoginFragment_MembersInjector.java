/*
 * Sets LoginFragment's presenter from a provider, calling get() at the moment of injection.
 * injectMembers throws NullPointerException for a null fragment and otherwise makes the
 * assignment. injectPresenter makes the same assignment without the null check.
 */
package com.teldevia.driver.module.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<LoginPresenter> presenterProvider;

  public LoginFragment_MembersInjector(Provider<LoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginFragment> create(Provider<LoginPresenter> presenterProvider) {
    return new LoginFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whatever the provider returns is assigned as is, whether it is a new presenter or a shared
    // one.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(LoginFragment instance, Provider<LoginPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
