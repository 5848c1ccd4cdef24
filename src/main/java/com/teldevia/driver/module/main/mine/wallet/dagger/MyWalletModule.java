/*
 * Carries the wallet screen's view into the graph and holds it unchanged from construction.
 * MyWalletModule_ProvideViewFactory reads it through provideView each time that factory's get()
 * runs.
 */
package com.teldevia.driver.module.main.mine.wallet.dagger;

import com.teldevia.driver.module.main.mine.wallet.MyWalletContract;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the screen to the graph as its presenter's view.
 */
@Module
public class MyWalletModule {

    /**
     * Kept as given; a null view is only caught when the factory's get() runs.
     */
    private MyWalletContract.View view;

    public MyWalletModule(MyWalletContract.View view) {
        this.view = view;
    }

    @Provides
    MyWalletContract.View provideView() {
        return view;
    }
}
