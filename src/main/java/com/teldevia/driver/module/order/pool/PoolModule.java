/*
 * Supplies the PoolContract.View given at construction to the pool component; PoolFragment passes
 * itself and PoolActivity passes its fragment.
 */
package com.teldevia.driver.module.order.pool;

import dagger.Provides;

@dagger.Module
public class PoolModule {

    private PoolContract.View view;

    public PoolModule(PoolContract.View view) {
        this.view = view;
    }

    @Provides
    PoolContract.View provideView() {
        return view;
    }
}
