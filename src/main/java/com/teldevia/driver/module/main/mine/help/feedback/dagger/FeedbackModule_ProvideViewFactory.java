/*
 * Adapts FeedbackModule.provideView to the Provider that the presenter factory takes;
 * DaggerFeedbackComponent makes one through create, using the builder's module.
 */
package com.teldevia.driver.module.main.mine.help.feedback.dagger;

import com.teldevia.driver.module.main.mine.help.feedback.FeedbackContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackModule_ProvideViewFactory implements Factory<FeedbackContract.View> {
  /**
   * The module whose provideView is called on every get(); fixed at construction.
   */
  private final FeedbackModule module;

  public FeedbackModule_ProvideViewFactory(FeedbackModule module) {
    this.module = module;
  }

  /**
   * Asks the module on every call. A null view throws NullPointerException here rather than being
   * passed on to the presenter.
   */
  @Override
  public FeedbackContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor, the form DaggerFeedbackComponent uses.
   */
  public static Factory<FeedbackContract.View> create(FeedbackModule module) {
    return new FeedbackModule_ProvideViewFactory(module);
  }
}
