/*
 * Sets HttpsUtil's package-visible context field from a Context provider. DaggerAppComponent
 * builds it with its cached context provider and calls injectMembers from inject(HttpsUtil).
 * injectMembers rejects null with NullPointerException, while the static injectContext makes the
 * same assignment from a caller-given provider without the null check.
 */
package com.teldevia.driver.common.retrofit;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HttpsUtil_MembersInjector implements MembersInjector<HttpsUtil> {
  private final Provider<Context> contextProvider;

  public HttpsUtil_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<HttpsUtil> create(Provider<Context> contextProvider) {
    return new HttpsUtil_MembersInjector(contextProvider);
  }

  public static void injectContext(HttpsUtil instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  @Override
  public void injectMembers(HttpsUtil instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }
}
