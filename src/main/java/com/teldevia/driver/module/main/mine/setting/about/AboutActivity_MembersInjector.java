/*
 * Sets the activity's presenter field from a provider, taking a new value from
 * presenterProvider.get() on each call.
 */
package com.teldevia.driver.module.main.mine.setting.about;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<AboutPresenter> presenterProvider;

  public AboutActivity_MembersInjector(Provider<AboutPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AboutActivity> create(Provider<AboutPresenter> presenterProvider) {
    return new AboutActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    // Rejects null before touching the field, so injecting into nothing fails at once.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static single-field variant; unlike injectMembers it has no null check, so a null instance
   * fails on the assignment.
   */
  public static void injectPresenter(
      AboutActivity instance, Provider<AboutPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
