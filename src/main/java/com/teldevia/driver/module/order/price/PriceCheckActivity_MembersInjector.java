/*
 * Fills the activity's presenter field from a Provider. injectMembers refuses a null activity with
 * a NullPointerException. The static injectPresenter writes the same field without that check, so
 * it must not be given null.
 */
package com.teldevia.driver.module.order.price;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PriceCheckActivity_MembersInjector implements MembersInjector<PriceCheckActivity> {
    private final Provider<PriceCheckPresenter> presenterProvider;

    public PriceCheckActivity_MembersInjector(Provider<PriceCheckPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PriceCheckActivity> create(Provider<PriceCheckPresenter> presenterProvider) {
        return new PriceCheckActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PriceCheckActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }

    public static void injectPresenter(PriceCheckActivity instance, Provider<PriceCheckPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
