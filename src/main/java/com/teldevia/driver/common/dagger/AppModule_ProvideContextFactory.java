/*
 * Wraps AppModule.provideContext for Dagger. get() returns the module's stored context each time
 * and throws NullPointerException if that context is null, since the binding is not @Nullable.
 */
package com.teldevia.driver.common.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideContextFactory implements Factory<Context> {
    private final AppModule module;

    public AppModule_ProvideContextFactory(AppModule module) {
        this.module = module;
    }

    public static Factory<Context> create(AppModule module) {
        return new AppModule_ProvideContextFactory(module);
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
