/*
 * Fills the fragment's injected presenter and userRepository fields from their providers.
 * injectMembers sets both and rejects a null instance, while the two static helpers each set one
 * field. The fields are package-visible in ANavigateFragment, so this class in the same package
 * can assign them directly, and each call takes a fresh value from the provider.
 */
package com.teldevia.driver.module.amap;

import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ANavigateFragment_MembersInjector implements MembersInjector<ANavigateFragment> {
  private final Provider<ANavigatePresenter> presenterProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ANavigateFragment_MembersInjector(
      Provider<ANavigatePresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<ANavigateFragment> create(
      Provider<ANavigatePresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ANavigateFragment_MembersInjector(presenterProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(ANavigateFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectPresenter(
      ANavigateFragment instance, Provider<ANavigatePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectUserRepository(
      ANavigateFragment instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }
}
