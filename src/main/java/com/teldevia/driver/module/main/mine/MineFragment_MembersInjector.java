/*
 * Writes MineFragment's presenter field from a provider, either for a whole instance through
 * injectMembers or for the single field through the static injectPresenter; create wraps the
 * constructor.
 */
package com.teldevia.driver.module.main.mine;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of MineFragment from the provider. Each call takes a fresh value from
 * presenterProvider.
 */
public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<MinePresenter> presenterProvider;

  public MineFragment_MembersInjector(Provider<MinePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // Rejects null with a named NullPointerException before the provider is asked, so no presenter
    // is built for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MineFragment> create(Provider<MinePresenter> presenterProvider) {
    return new MineFragment_MembersInjector(presenterProvider);
  }

  /**
   * Does not check for null: a null instance fails with NullPointerException on the field write.
   */
  public static void injectPresenter(
      MineFragment instance, Provider<MinePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
