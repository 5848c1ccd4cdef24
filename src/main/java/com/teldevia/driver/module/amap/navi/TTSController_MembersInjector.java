/*
 * Fills the userRepository field of a TTSController from a provider, either for a whole instance
 * through injectMembers or for the one field through the static injectUserRepository. The
 * provider's get() runs on every call, so each injection takes whatever the provider hands out at
 * that moment.
 */
package com.teldevia.driver.module.amap.navi;

import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TTSController_MembersInjector implements MembersInjector<TTSController> {
  private final Provider<UserRepository> userRepositoryProvider;

  public TTSController_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<TTSController> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new TTSController_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(TTSController instance) {
    // A null instance is rejected with a clear message before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userRepository = userRepositoryProvider.get();
  }

  /**
   * No null check here: a null instance throws NullPointerException on the field write.
   */
  public static void injectUserRepository(
      TTSController instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }
}
