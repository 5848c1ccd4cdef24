/*
 * Assigns GuideActivity's userRepository and sp fields from two providers, all at once through
 * injectMembers or one at a time through the static setters. create is a static shortcut for the
 * constructor.
 */
package com.teldevia.driver.module.guide;

import com.cynemex.utils.SP;
import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills GuideActivity's injected fields from the providers. get() is called again on every
 * injection.
 */
public final class GuideActivity_MembersInjector implements MembersInjector<GuideActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SP> spProvider;

  public GuideActivity_MembersInjector(
      Provider<UserRepository> userRepositoryProvider, Provider<SP> spProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.spProvider = spProvider;
  }

  public static MembersInjector<GuideActivity> create(
      Provider<UserRepository> userRepositoryProvider, Provider<SP> spProvider) {
    return new GuideActivity_MembersInjector(userRepositoryProvider, spProvider);
  }

  @Override
  public void injectMembers(GuideActivity instance) {
    if (instance == null) {
      // Thrown before either provider is asked, so a null instance triggers no get() call.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in order, userRepository then sp; if the first provider throws, sp stays
    // unset.
    instance.userRepository = userRepositoryProvider.get();
    instance.sp = spProvider.get();
  }

  /**
   * Single-field setters. Unlike injectMembers, they do no null check.
   */
  public static void injectUserRepository(GuideActivity instance,
      Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectSp(GuideActivity instance, Provider<SP> spProvider) {
    instance.sp = spProvider.get();
  }
}
