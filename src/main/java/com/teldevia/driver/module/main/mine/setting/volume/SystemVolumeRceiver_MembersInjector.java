/*
 * Sets the userRepository field of a SystemVolumeRceiver from a provider it holds. The constructor
 * and create only store the provider, so nothing is resolved until injection. injectMembers
 * rejects a null instance with NullPointerException before assigning. The static
 * injectUserRepository assigns at once, with no null check. Each call invokes get() again, so
 * whether instances share one repository depends on the provider.
 */
package com.teldevia.driver.module.main.mine.setting.volume;

import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemVolumeRceiver_MembersInjector implements MembersInjector<SystemVolumeRceiver> {
  private final Provider<UserRepository> userRepositoryProvider;

  public SystemVolumeRceiver_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<SystemVolumeRceiver> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new SystemVolumeRceiver_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(SystemVolumeRceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectUserRepository(
      SystemVolumeRceiver instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }
}
