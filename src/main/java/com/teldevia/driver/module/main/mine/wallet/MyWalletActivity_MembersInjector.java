/*
 * Sets the activity's presenter field from a Provider. It does this either through an injector
 * instance created with the provider or through the static injectPresenter helper.
 */
package com.teldevia.driver.module.main.mine.wallet;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyWalletActivity_MembersInjector implements MembersInjector<MyWalletActivity> {
  private final Provider<MyWalletPresenter> presenterProvider;

  public MyWalletActivity_MembersInjector(Provider<MyWalletPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyWalletActivity> create(
      Provider<MyWalletPresenter> presenterProvider) {
    return new MyWalletActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyWalletActivity instance) {
    // A null activity fails at once with a NullPointerException rather than on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(MyWalletActivity instance,
      Provider<MyWalletPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
