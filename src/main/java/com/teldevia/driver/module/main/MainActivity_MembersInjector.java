/*
 * Fills MainActivity's two repository fields from providers. injectMembers rejects a null activity
 * and sets both fields, while each static method sets one field. Every injection takes a fresh
 * get() from the provider, so whether the same repository instance is shared depends on that
 * provider.
 */
package com.teldevia.driver.module.main;

import com.teldevia.driver.data.config.ConfigRepository;
import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<ConfigRepository> configRepositoryProvider;

  public MainActivity_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new MainActivity_MembersInjector(userRepositoryProvider, configRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fails fast with NullPointerException before touching any field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userRepository = userRepositoryProvider.get();
    instance.configRepository = configRepositoryProvider.get();
  }

  public static void injectUserRepository(
      MainActivity instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectConfigRepository(
      MainActivity instance, Provider<ConfigRepository> configRepositoryProvider) {
    instance.configRepository = configRepositoryProvider.get();
  }
}
