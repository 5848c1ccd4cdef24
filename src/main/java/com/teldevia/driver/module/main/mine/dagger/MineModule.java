/*
 * Holds the view passed at construction and returns that same instance whenever the graph asks for
 * MineContract.View.
 */
package com.teldevia.driver.module.main.mine.dagger;

import com.teldevia.driver.module.main.mine.MineContract;

import dagger.Module;
import dagger.Provides;

@Module
public class MineModule {
    private MineContract.View view;

    public MineModule(MineContract.View view) {
        this.view = view;
    }

    @Provides
    MineContract.View provideMineContractView() {
        return view;
    }
}
