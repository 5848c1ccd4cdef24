/*
 * Wraps AppModule.provideCommonApi for Dagger. Each get() fetches an SP from spProvider and asks
 * the module for a CommonApi, doing no caching itself. If the module returns null, checkNotNull
 * throws NullPointerException with the message shown.
 */
package com.teldevia.driver.common.dagger;

import com.cynemex.utils.SP;
import com.teldevia.driver.api.CommonApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCommonApiFactory implements Factory<CommonApi> {
    private final AppModule module;
    private final Provider<SP> spProvider;

    public AppModule_ProvideCommonApiFactory(AppModule module, Provider<SP> spProvider) {
        this.module = module;
        this.spProvider = spProvider;
    }

    public static Factory<CommonApi> create(AppModule module, Provider<SP> spProvider) {
        return new AppModule_ProvideCommonApiFactory(module, spProvider);
    }

    @Override
    public CommonApi get() {
        return Preconditions.checkNotNull(module.provideCommonApi(spProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
