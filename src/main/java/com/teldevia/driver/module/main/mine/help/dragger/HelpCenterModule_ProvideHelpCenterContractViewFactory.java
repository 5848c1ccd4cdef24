/*
 * Wraps HelpCenterModule.provideView() as a Factory, so the component can pass the view to the
 * presenter factory and fetch it only when asked.
 */
package com.teldevia.driver.module.main.mine.help.dragger;

import com.teldevia.driver.module.main.mine.help.HelpCenterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelpCenterModule_ProvideHelpCenterContractViewFactory implements Factory<HelpCenterContract.View> {
    private final HelpCenterModule module;

    public HelpCenterModule_ProvideHelpCenterContractViewFactory(HelpCenterModule module) {  this.module = module;  }

    public static Factory<HelpCenterContract.View> create(HelpCenterModule module) {
        return new HelpCenterModule_ProvideHelpCenterContractViewFactory(module);
    }

    @Override
    public HelpCenterContract.View get() {
        // The module stores whatever view it was built with. A null view therefore surfaces here,
        // as NullPointerException on first request, rather than when the module is created.
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
