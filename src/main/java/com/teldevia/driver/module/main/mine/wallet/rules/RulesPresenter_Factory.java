/*
 * Builds RulesPresenter instances for the rules screen's graph. get() pulls a view and a
 * ConfigRepository from the two providers, constructs the presenter, and runs the members injector
 * on it before returning it. create is the static entry that wires the three dependencies in.
 */
package com.teldevia.driver.module.main.mine.wallet.rules;

import com.teldevia.driver.data.config.ConfigRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Creates a new presenter on every get(), taking the view and repository from their providers at
 * that moment.
 */
public final class RulesPresenter_Factory implements Factory<RulesPresenter> {
  private final MembersInjector<RulesPresenter> membersInjector;

  private final Provider<RulesContract.View> viewProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public RulesPresenter_Factory(
      MembersInjector<RulesPresenter> membersInjector,
      Provider<RulesContract.View> viewProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public RulesPresenter get() {
    // Java evaluates arguments left to right, so the view provider is asked before the repository
    // provider. A failure in either means no presenter is built and the injector never runs.
    return MembersInjectors.injectMembers(
        membersInjector, new RulesPresenter(viewProvider.get(), configRepositoryProvider.get()));
  }

  public static Factory<RulesPresenter> create(
      MembersInjector<RulesPresenter> membersInjector,
      Provider<RulesContract.View> viewProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new RulesPresenter_Factory(membersInjector, viewProvider, configRepositoryProvider);
  }
}
