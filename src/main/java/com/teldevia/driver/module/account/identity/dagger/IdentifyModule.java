/*
 * Holds the view instance passed in at construction and returns that same object from provideView.
 */
package com.teldevia.driver.module.account.identity.dagger;

import com.teldevia.driver.module.account.identity.IdentifyContract;

import dagger.Provides;

/**
 * Hands the already-created view to the graph. It must be non-null, or injection fails.
 */
@dagger.Module
public class IdentifyModule {
    /**
     * Set once in the constructor; provideView returns exactly this object.
     */
    IdentifyContract.View view;

    public IdentifyModule(IdentifyContract.View view) {
        this.view = view;
    }

    @Provides
    public IdentifyContract.View provideView() {
        return view;
    }
}
