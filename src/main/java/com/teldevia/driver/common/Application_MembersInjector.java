/*
 * Sets Application.mSP from a Provider. injectMembers rejects a null instance with a
 * NullPointerException, while the static injectSP makes the same assignment without that check.
 * Both call spProvider.get() on every injection.
 */
package com.teldevia.driver.common;

import com.cynemex.utils.SP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Application_MembersInjector implements MembersInjector<Application> {
    private final Provider<SP> spProvider;

    public Application_MembersInjector(Provider<SP> spProvider) {
        this.spProvider = spProvider;
    }

    @Override
    public void injectMembers(Application instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mSP = spProvider.get();
    }

    public static MembersInjector<Application> create(Provider<SP> spProvider) {
        return new Application_MembersInjector(spProvider);
    }

    public static void injectSP(Application instance, Provider<SP> spProvider) {
        instance.mSP = spProvider.get();
    }
}
