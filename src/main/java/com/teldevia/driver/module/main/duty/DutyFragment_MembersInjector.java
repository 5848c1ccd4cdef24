/*
 * Sets DutyFragment's presenter from a provider, either through injectMembers, which throws
 * NullPointerException for a null fragment, or through the static injectPresenter. Each call takes
 * a new get() from the provider.
 */
package com.teldevia.driver.module.main.duty;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DutyFragment_MembersInjector implements MembersInjector<DutyFragment> {
  private final Provider<DutyPresenter> presenterProvider;

  public DutyFragment_MembersInjector(Provider<DutyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DutyFragment> create(Provider<DutyPresenter> presenterProvider) {
    return new DutyFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DutyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(DutyFragment instance, Provider<DutyPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
