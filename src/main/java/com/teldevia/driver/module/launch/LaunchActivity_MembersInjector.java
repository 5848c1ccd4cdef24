/*
 * Fills LaunchActivity's two injected fields from providers, calling each provider's get() at the
 * moment of injection. injectMembers throws NullPointerException for a null instance and otherwise
 * sets both fields. The static helpers each set one field and do not check for null.
 */
package com.teldevia.driver.module.launch;

import com.cynemex.utils.SP;
import com.teldevia.driver.data.api.ApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  private final Provider<ApiRepository> apiRepositoryProvider;

  private final Provider<SP> spProvider;

  public LaunchActivity_MembersInjector(
      Provider<ApiRepository> apiRepositoryProvider, Provider<SP> spProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.spProvider = spProvider;
  }

  public static MembersInjector<LaunchActivity> create(
      Provider<ApiRepository> apiRepositoryProvider, Provider<SP> spProvider) {
    return new LaunchActivity_MembersInjector(apiRepositoryProvider, spProvider);
  }

  @Override
  public void injectMembers(LaunchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider decides whether get() returns a new or a shared object; this class only
    // assigns whatever it returns.
    instance.apiRepository = apiRepositoryProvider.get();
    instance.sp = spProvider.get();
  }

  public static void injectApiRepository(LaunchActivity instance,
      Provider<ApiRepository> apiRepositoryProvider) {
    instance.apiRepository = apiRepositoryProvider.get();
  }

  public static void injectSp(LaunchActivity instance, Provider<SP> spProvider) {
    instance.sp = spProvider.get();
  }
}
