/*
 * Wires the feedback screen's graph: the Builder collects FeedbackModule and AppComponent, and the
 * constructor runs initialize once to chain providers from those two sources into a
 * FeedbackPresenter factory and a FeedbackActivity members injector. inject hands an activity to
 * that injector. No provider here is wrapped in a cache, so each inject call goes back to
 * FeedbackPresenter_Factory for the presenter.
 */
package com.teldevia.driver.module.main.mine.help.feedback.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.main.mine.help.feedback.FeedbackActivity;
import com.teldevia.driver.module.main.mine.help.feedback.FeedbackActivity_MembersInjector;
import com.teldevia.driver.module.main.mine.help.feedback.FeedbackContract;
import com.teldevia.driver.module.main.mine.help.feedback.FeedbackPresenter;
import com.teldevia.driver.module.main.mine.help.feedback.FeedbackPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects FeedbackActivity. Built only through Builder, which requires both
 * FeedbackModule and AppComponent.
 */
public final class DaggerFeedbackComponent implements FeedbackComponent {
  /**
   * Set once in initialize; its get() asks AppComponent again on every call.
   */
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<FeedbackContract.View> viewProvider;

  private Provider<FeedbackPresenter> feedbackPresenterProvider;

  private MembersInjector<FeedbackActivity> feedbackActivityMembersInjector;

  private DaggerFeedbackComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: the repository and view providers must exist before the presenter factory
   * takes them, and the presenter provider before the members injector.
   */
  private void initialize(final Builder builder) {
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // Captured when initialize runs; build() has already checked it is not null.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            // A null from AppComponent throws NullPointerException here with this message instead
            // of reaching the presenter.
            return Preconditions.checkNotNull(
                appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.viewProvider = FeedbackModule_ProvideViewFactory.create(builder.feedbackModule);
    this.feedbackPresenterProvider =
        FeedbackPresenter_Factory.create(
            MembersInjectors.<FeedbackPresenter>noOp(), userRepositoryProvider, viewProvider);
    this.feedbackActivityMembersInjector = FeedbackActivity_MembersInjector.create(feedbackPresenterProvider);
  }

  @Override
  public void inject(FeedbackActivity feedbackActivity) {
    // Filling the activity's fields asks feedbackPresenterProvider, which builds a presenter from
    // the providers above.
    feedbackActivityMembersInjector.injectMembers(feedbackActivity);
  }

  public static final class Builder {
    private FeedbackModule feedbackModule;

    private AppComponent appComponent;

    /**
     * Private, so builder() is the only way to obtain one.
     */
    private Builder() {}

    /**
     * Both dependencies are required. build() throws IllegalStateException naming the one that is
     * missing.
     */
    public FeedbackComponent build() {
      // The module is checked first, so with neither set the message names FeedbackModule.
      if (feedbackModule == null) {
        throw new IllegalStateException(FeedbackModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeedbackComponent(this);
    }

    public Builder setFeedbackModule(FeedbackModule feedbackModule) {
      // Passing null throws NullPointerException right here, not later in build().
      this.feedbackModule = Preconditions.checkNotNull(feedbackModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
