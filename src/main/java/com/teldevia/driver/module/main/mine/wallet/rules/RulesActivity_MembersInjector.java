/*
 * Writes a RulesPresenter taken from its provider into RulesActivity.presenter. This is done
 * either through an injector instance that checks for a null activity or through the static
 * helper.
 */
package com.teldevia.driver.module.main.mine.wallet.rules;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the activity's injected presenter field, taking a fresh get() from the provider on each
 * injection.
 */
public final class RulesActivity_MembersInjector implements MembersInjector<RulesActivity> {
  private final Provider<RulesPresenter> presenterProvider;

  /**
   * Stored without a null check, so a null provider fails only on the first injection.
   */
  public RulesActivity_MembersInjector(Provider<RulesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RulesActivity> create(Provider<RulesPresenter> presenterProvider) {
    return new RulesActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RulesActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // An exception from the provider propagates and leaves the field as it was.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check.
   */
  public static void injectPresenter(RulesActivity instance,
      Provider<RulesPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
