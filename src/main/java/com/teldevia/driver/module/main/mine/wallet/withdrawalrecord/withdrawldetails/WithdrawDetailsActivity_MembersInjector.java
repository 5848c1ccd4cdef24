/*
 * Fills WithdrawDetailsActivity's presenter field from a Provider. The component passes the
 * activity to injectMembers, which rejects null with a NullPointerException and otherwise calls
 * the provider's get() each time. injectPresenter performs the same assignment with a
 * caller-supplied provider and without the null check.
 */
package com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawDetailsActivity_MembersInjector implements MembersInjector<WithdrawDetailsActivity> {
    private final Provider<WithdrawDetailsPresenter> presenterProvider;

    public WithdrawDetailsActivity_MembersInjector(Provider<WithdrawDetailsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WithdrawDetailsActivity> create(Provider<WithdrawDetailsPresenter> presenterProvider) {
        return new WithdrawDetailsActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WithdrawDetailsActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static void injectPresenter(WithdrawDetailsActivity instance, Provider<WithdrawDetailsPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
