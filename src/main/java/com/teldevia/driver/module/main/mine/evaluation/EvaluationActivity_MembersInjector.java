/*
 * Sets the presenter field of EvaluationActivity from a provider, either through an injector
 * instance or through the static injectPresenter helper.
 */
package com.teldevia.driver.module.main.mine.evaluation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EvaluationActivity_MembersInjector
    implements MembersInjector<EvaluationActivity> {
  private final Provider<EvaluationPresenter> presenterProvider;

  public EvaluationActivity_MembersInjector(Provider<EvaluationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(EvaluationActivity instance) {
    // A null activity is rejected with NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a new value from the provider, so how often presenters are created depends
    // entirely on the provider passed in.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<EvaluationActivity> create(
      Provider<EvaluationPresenter> presenterProvider) {
    return new EvaluationActivity_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(
      EvaluationActivity instance, Provider<EvaluationPresenter> presenterProvider) {
    // This helper has no explicit null check: a null instance fails with NullPointerException on
    // the field write.
    instance.presenter = presenterProvider.get();
  }
}
