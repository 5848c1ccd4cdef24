/*
 * Adapts RulesActivityModule's provide method to a Provider. Each get() calls the module again and
 * rejects a null view with a NullPointerException, so a module built with a null view fails only
 * when the view is first requested, not when it is constructed.
 */
package com.teldevia.driver.module.main.mine.wallet.rules.dagger;

import com.teldevia.driver.module.main.mine.wallet.rules.RulesContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RulesActivityModule_ProvideRulesActivityContractViewFactory
    implements Factory<RulesContract.View> {
  private final RulesActivityModule module;

  public RulesActivityModule_ProvideRulesActivityContractViewFactory(RulesActivityModule module) {
    this.module = module;
  }

  @Override
  public RulesContract.View get() {
    return Preconditions.checkNotNull(
        module.provideRulesActivityContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RulesContract.View> create(RulesActivityModule module) {
    return new RulesActivityModule_ProvideRulesActivityContractViewFactory(module);
  }
}
