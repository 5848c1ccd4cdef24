/*
 * Fills MessageDetailsFragment's package-visible presenter field. injectMembers rejects a null
 * fragment with NullPointerException and then assigns whatever presenterProvider.get() returns.
 * The static injectPresenter does the same assignment without the null check.
 */
package com.teldevia.driver.module.main.mine.message.details;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageDetailsFragment_MembersInjector
    implements MembersInjector<MessageDetailsFragment> {
  private final Provider<MessageDetailsPresenter> presenterProvider;

  /**
   * The provider is kept, not called, here; it is called once per injection, so any reuse of
   * presenters is up to the provider.
   */
  public MessageDetailsFragment_MembersInjector(Provider<MessageDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageDetailsFragment> create(
      Provider<MessageDetailsPresenter> presenterProvider) {
    return new MessageDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageDetailsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
          MessageDetailsFragment instance, Provider<MessageDetailsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
