/*
 * Builds WithdrawDetailsPresenter on demand. Each get() pulls a repository and a view from their
 * providers and constructs a new presenter through its injected constructor. It then runs the
 * members injector over that presenter before returning it. create is the static entry point a
 * component uses to chain these providers.
 */
package com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails;

import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WithdrawDetailsPresenter_Factory implements Factory<WithdrawDetailsPresenter> {
    private final MembersInjector<WithdrawDetailsPresenter> membersInjector;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<WithdrawDetailsContract.View> viewProvider;

    public WithdrawDetailsPresenter_Factory(MembersInjector<WithdrawDetailsPresenter> membersInjector, Provider<UserRepository> userRepositoryProvider, Provider<WithdrawDetailsContract.View> viewProvider) {
        this.membersInjector = membersInjector;

        this.userRepositoryProvider = userRepositoryProvider;

        this.viewProvider = viewProvider;
    }

    @Override
    public WithdrawDetailsPresenter get() {
        // Arguments are resolved in order, repository then view, and member injection runs only
        // after construction, so no member-injected field is set while the constructor runs.
        return MembersInjectors.injectMembers(this.membersInjector, new WithdrawDetailsPresenter(this.userRepositoryProvider.get(), this.viewProvider.get()));
    }

    public static Factory<WithdrawDetailsPresenter> create(MembersInjector<WithdrawDetailsPresenter> membersInjector, Provider<UserRepository> userRepositoryProvider, Provider<WithdrawDetailsContract.View> viewProvider) {
        return new WithdrawDetailsPresenter_Factory(membersInjector, userRepositoryProvider, viewProvider);
    }
}
