/*
 * Wraps AppModule.provideHostApi for Dagger. Each get() pulls an SP from spProvider and asks the
 * module for a HostApi, with no caching here. Passing a null base URL to the module does not relax
 * the check: a null client still throws NullPointerException.
 */
package com.teldevia.driver.common.dagger;

import com.cynemex.utils.SP;
import com.teldevia.driver.api.HostApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideHostApiFactory implements Factory<HostApi> {
    private final AppModule module;
    private final Provider<SP> spProvider;

    public AppModule_ProvideHostApiFactory(AppModule module, Provider<SP> spProvider) {
        this.module = module;
        this.spProvider = spProvider;
    }

    public static Factory<HostApi> create(AppModule module, Provider<SP> spProvider) {
        return new AppModule_ProvideHostApiFactory(module, spProvider);
    }

    @Override
    public HostApi get() {
        return Preconditions.checkNotNull(module.provideHostApi(spProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
