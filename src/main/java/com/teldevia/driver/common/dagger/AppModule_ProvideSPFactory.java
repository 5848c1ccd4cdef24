/*
 * Wraps AppModule.provideSP for Dagger. Each get() takes the Context from contextProvider and asks
 * the module for an SP, with no caching here. If the module returns null, checkNotNull throws
 * NullPointerException with the message shown.
 */
package com.teldevia.driver.common.dagger;

import android.content.Context;

import com.cynemex.utils.SP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSPFactory implements Factory<SP> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public AppModule_ProvideSPFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static Factory<SP> create(AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvideSPFactory(module, contextProvider);
    }

    @Override
    public SP get() {
        return Preconditions.checkNotNull(module.provideSP(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
