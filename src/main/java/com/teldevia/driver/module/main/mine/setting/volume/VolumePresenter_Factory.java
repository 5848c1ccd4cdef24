/*
 * Builds VolumePresenter instances for the component. Each get() call constructs a new presenter
 * from whatever the repository and view providers return at that moment. It then runs the members
 * injector over that presenter and returns the same instance. Nothing is cached, so two calls give
 * two presenters.
 */
package com.teldevia.driver.module.main.mine.setting.volume;

import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VolumePresenter_Factory implements Factory<VolumePresenter> {
  private final MembersInjector<VolumePresenter> membersInjector;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<VolumeContract.View> viewProvider;

  public VolumePresenter_Factory(
      MembersInjector<VolumePresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<VolumeContract.View> viewProvider) {
    this.membersInjector = membersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public VolumePresenter get() {
    // Constructor arguments are resolved first, so field injection only ever sees a fully built
    // presenter. The component passes a no-op injector, because VolumePresenter declares no
    // injected fields.
    return MembersInjectors.injectMembers(
        membersInjector,
        new VolumePresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<VolumePresenter> create(
      MembersInjector<VolumePresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<VolumeContract.View> viewProvider) {
    return new VolumePresenter_Factory(membersInjector, userRepositoryProvider, viewProvider);
  }
}
