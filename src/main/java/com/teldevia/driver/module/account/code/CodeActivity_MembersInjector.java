/*
 * Hands CodeActivity its presenter: injectMembers checks the activity and assigns
 * presenterProvider.get() to the package-visible field, so the activity's own presenter field
 * holds whatever that provider returns at injection time.
 */
package com.teldevia.driver.module.account.code;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CodeActivity_MembersInjector implements MembersInjector<CodeActivity> {
  /**
   * Stored without being called; the provider runs only when injection happens.
   */
  private final Provider<CodePresenter> presenterProvider;

  public CodeActivity_MembersInjector(Provider<CodePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CodeActivity instance) {
    // A null activity is rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // Each injection calls the provider again; with CodePresenter_Factory behind it, each call
    // builds a new presenter.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static entry point used while the component wires its graph.
   */
  public static MembersInjector<CodeActivity> create(Provider<CodePresenter> presenterProvider) {
    return new CodeActivity_MembersInjector(presenterProvider);
  }

  /**
   * This static form skips the null check and pulls a fresh value from the provider.
   */
  public static void injectPresenter(CodeActivity instance, Provider<CodePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
