/*
 * Wraps AppModule.provideDriverApi for Dagger. Each get() pulls an SP from spProvider and asks the
 * module for a DriverApi, with no caching here. If the module returns null, checkNotNull throws
 * NullPointerException with the message shown.
 */
package com.teldevia.driver.common.dagger;

import com.cynemex.utils.SP;
import com.teldevia.driver.api.DriverApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDriverApiFactory implements Factory<DriverApi> {
    private final AppModule module;
    private final Provider<SP> spProvider;

    public AppModule_ProvideDriverApiFactory(AppModule module, Provider<SP> spProvider) {
        this.module = module;
        this.spProvider = spProvider;
    }

    public static Factory<DriverApi> create(AppModule module, Provider<SP> spProvider) {
        return new AppModule_ProvideDriverApiFactory(module, spProvider);
    }

    @Override
    public DriverApi get() {
        return Preconditions.checkNotNull(module.provideDriverApi(spProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
