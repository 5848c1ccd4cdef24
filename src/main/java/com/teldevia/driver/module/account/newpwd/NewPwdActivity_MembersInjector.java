/*
 * Sets NewPwdActivity's presenter field from a provider, asking the provider again on each
 * injectMembers call, so when it is backed by NewPwdPresenter_Factory every injection builds a
 * fresh presenter.
 */
package com.teldevia.driver.module.account.newpwd;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewPwdActivity_MembersInjector implements MembersInjector<NewPwdActivity> {
  private final Provider<NewPwdPresenter> presenterProvider;

  public NewPwdActivity_MembersInjector(Provider<NewPwdPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(NewPwdActivity instance) {
    // A null target fails with an explicit NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<NewPwdActivity> create(Provider<NewPwdPresenter> presenterProvider) {
    return new NewPwdActivity_MembersInjector(presenterProvider);
  }

  /**
   * Static variant with no null check; a null instance fails on the field write.
   */
  public static void injectPresenter(NewPwdActivity instance, Provider<NewPwdPresenter> presenter) {
    instance.presenter = presenter.get();
  }
}
