/*
 * Wraps AppModule.provideOrderApi for Dagger. Each get() pulls an SP from spProvider and asks the
 * module for an OrderApi, with no caching here. If the module returns null, checkNotNull throws
 * NullPointerException with the message shown.
 */
package com.teldevia.driver.common.dagger;

import com.cynemex.utils.SP;
import com.teldevia.driver.api.OrderApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideOrderApiFactory implements Factory<OrderApi> {
    private final AppModule module;
    private final Provider<SP> spProvider;

    public AppModule_ProvideOrderApiFactory(AppModule module, Provider<SP> spProvider) {
        this.module = module;
        this.spProvider = spProvider;
    }

    public static Factory<OrderApi> create(AppModule module, Provider<SP> spProvider) {
        return new AppModule_ProvideOrderApiFactory(module, spProvider);
    }

    @Override
    public OrderApi get() {
        return Preconditions.checkNotNull(module.provideOrderApi(spProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
