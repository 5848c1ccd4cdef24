/*
 * Keeps the RulesContract.View given at construction and supplies it to the graph, so the
 * presenter gets the same view object that built the module.
 */
package com.teldevia.driver.module.main.mine.wallet.rules.dagger;

import com.teldevia.driver.module.main.mine.wallet.rules.RulesContract;

import dagger.Provides;

@dagger.Module
public class RulesActivityModule {
    private RulesContract.View view;
    public RulesActivityModule(RulesContract.View mContractView) {
        view = mContractView;
    }
    @Provides
    RulesContract.View provideRulesActivityContractView() {
        return view;
    }
}
