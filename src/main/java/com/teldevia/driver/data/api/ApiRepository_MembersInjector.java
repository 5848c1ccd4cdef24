/*
 * Fills the field-injected Context of an ApiRepository, taking a value from the provider each time
 * it runs.
 */
package com.teldevia.driver.data.api;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets ApiRepository.mContext from the provider. mContext is package-private, so this class must
 * stay in the same package.
 */
public final class ApiRepository_MembersInjector implements MembersInjector<ApiRepository> {
  private final Provider<Context> contextProvider;

  public ApiRepository_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ApiRepository> create(Provider<Context> contextProvider) {
    return new ApiRepository_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ApiRepository instance) {
    // A null instance fails at once with an explicit message instead of failing later at the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mContext = contextProvider.get();
  }

  /**
   * Static form for callers that hold a provider but no injector instance. It has no null check,
   * so a null instance throws at the field write.
   */
  public static void injectMContext(ApiRepository instance, Provider<Context> contextProvider) {
    instance.mContext = contextProvider.get();
  }
}
