/*
 * Fills MessageActivity's injected presenter field from a Provider, either through the
 * MembersInjector interface or through the static helper. Each call asks the provider again, so
 * whether the presenter is new or shared depends on how that provider is scoped.
 */
package com.teldevia.driver.module.main.mine.message;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageActivity_MembersInjector implements MembersInjector<MessageActivity> {
  private final Provider<MessagePresenter> presenterProvider;

  public MessageActivity_MembersInjector(Provider<MessagePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageActivity> create(
      Provider<MessagePresenter> presenterProvider) {
    return new MessageActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageActivity instance) {
    // Null targets are rejected with a NullPointerException that names the cause, before any field
    // is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Does the same field write as injectMembers, but without the null check.
   */
  public static void injectPresenter(
      MessageActivity instance, Provider<MessagePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
