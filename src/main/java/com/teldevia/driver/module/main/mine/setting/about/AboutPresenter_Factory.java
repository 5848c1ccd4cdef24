/*
 * Builds AboutPresenter instances from a view provider and a config repository provider, then
 * passes each new instance through a members injector. No instance is kept, so every get yields a
 * new presenter.
 */
package com.teldevia.driver.module.main.mine.setting.about;

import com.teldevia.driver.data.config.ConfigRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AboutPresenter_Factory implements Factory<AboutPresenter> {
  private final MembersInjector<AboutPresenter> membersInjector;

  private final Provider<AboutContract.View> viewProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public AboutPresenter_Factory(
      MembersInjector<AboutPresenter> membersInjector,
      Provider<AboutContract.View> viewProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public AboutPresenter get() {
    // Both providers are read on each call, and injectMembers then runs on the new presenter
    // before it is returned; the about component passes a no-op injector here.
    return MembersInjectors.injectMembers(
        membersInjector, new AboutPresenter(viewProvider.get(), configRepositoryProvider.get()));
  }

  /**
   * Static entry point used by DaggerAboutComponent; its argument order must match the
   * constructor's.
   */
  public static Factory<AboutPresenter> create(
      MembersInjector<AboutPresenter> membersInjector,
      Provider<AboutContract.View> viewProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new AboutPresenter_Factory(membersInjector, viewProvider, configRepositoryProvider);
  }
}
