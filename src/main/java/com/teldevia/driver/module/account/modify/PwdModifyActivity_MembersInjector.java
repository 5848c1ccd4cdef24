/*
 * Fills the activity's presenter field from a provider. injectMembers rejects a null activity with
 * NullPointerException, while the static injectPresenter makes the same assignment without that
 * check.
 */
package com.teldevia.driver.module.account.modify;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PwdModifyActivity_MembersInjector implements MembersInjector<PwdModifyActivity> {
    private final Provider<PwdModifyPresenter> presenterProvider;

    public PwdModifyActivity_MembersInjector(Provider<PwdModifyPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PwdModifyActivity> create(Provider<PwdModifyPresenter> presenterProvider) {
        return new PwdModifyActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PwdModifyActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is queried on every injection, so whether instances are shared depends on
        // the provider behind it.
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(PwdModifyActivity instance, Provider<PwdModifyPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
