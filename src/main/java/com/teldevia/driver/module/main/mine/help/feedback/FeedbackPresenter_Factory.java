/*
 * Supplies FeedbackPresenter instances. Each get() builds a new presenter from the repository and
 * view providers, then applies the members injector to it before returning it. create() is the
 * static entry point that stores the three collaborators for later get() calls.
 */
package com.teldevia.driver.module.main.mine.help.feedback;

import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
    private final MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<FeedbackContract.View> viewProvider;

    public FeedbackPresenter_Factory(MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector,
                                     Provider<UserRepository> userRepositoryProvider,
                                     Provider<FeedbackContract.View> viewProvider) {
        this.feedbackPresenterMembersInjector = feedbackPresenterMembersInjector;
        this.userRepositoryProvider = userRepositoryProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public FeedbackPresenter get() {
        // Both providers are asked on every get(), so presenters share the same repository and
        // view only if those providers return the same instances each time.
        return MembersInjectors.injectMembers(feedbackPresenterMembersInjector, new FeedbackPresenter(userRepositoryProvider.get(), viewProvider.get()));
    }

    public static Factory<FeedbackPresenter> create(MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector,
                                                    Provider<UserRepository> userRepositoryProvider,
                                                    Provider<FeedbackContract.View> viewProvider) {
        return new FeedbackPresenter_Factory(feedbackPresenterMembersInjector, userRepositoryProvider, viewProvider);
    }
}
