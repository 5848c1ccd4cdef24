/*
 * Fills LoginPresenter's field-injected configRepository after construction, taking a value from
 * the provider on each call.
 */
package com.teldevia.driver.module.login;

import com.teldevia.driver.data.config.ConfigRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  public LoginPresenter_MembersInjector(Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // Rejects null with a descriptive message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.configRepository = configRepositoryProvider.get();
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<ConfigRepository> configRepositoryProvider) {
    return new LoginPresenter_MembersInjector(configRepositoryProvider);
  }

  /**
   * Static form that sets only configRepository and skips the null check that injectMembers
   * performs.
   */
  public static void injectConfigRepository(
      LoginPresenter instance, Provider<ConfigRepository> configRepositoryProvider) {
    instance.configRepository = configRepositoryProvider.get();
  }
}
