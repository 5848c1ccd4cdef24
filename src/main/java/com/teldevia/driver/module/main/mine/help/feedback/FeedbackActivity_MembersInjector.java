/*
 * Sets the feedback activity's presenter field from a provider. injectMembers calls the provider's
 * get() on every call and rejects a null activity with NullPointerException. The static
 * injectPresenter makes the same assignment without that null check.
 */
package com.teldevia.driver.module.main.mine.help.feedback;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
    private final Provider<FeedbackPresenter> presenterProvider;

    public FeedbackActivity_MembersInjector(Provider<FeedbackPresenter> presenterProvider) {  this.presenterProvider = presenterProvider;  }

    public static MembersInjector<FeedbackActivity> create(Provider<FeedbackPresenter> presenterProvider) {
        return new FeedbackActivity_MembersInjector(presenterProvider);
    }

    public static void injectPresenter(FeedbackActivity feedbackActivity, Provider<FeedbackPresenter> presenterProvider) {  feedbackActivity.presenter = presenterProvider.get();  }

    @Override
    public void injectMembers(FeedbackActivity instance) {
        if (instance == null) {  throw new NullPointerException("Cannot inject members into a null reference");  }
        instance.presenter = this.presenterProvider.get();
    }
}
