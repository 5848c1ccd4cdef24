/*
 * Adapts NewPwdModule.provideView to a Provider, so the component can feed the view into the
 * presenter factory.
 */
package com.teldevia.driver.module.account.newpwd.dagger;

import com.teldevia.driver.module.account.newpwd.NewPwdContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewPwdModule_ProvideViewFactory implements Factory<NewPwdContract.View> {
  private final NewPwdModule module;

  public NewPwdModule_ProvideViewFactory(NewPwdModule module) {
    this.module = module;
  }

  /**
   * Each call asks the module again. A module built with a null view passes construction and only
   * fails here, with NullPointerException.
   */
  @Override
  public NewPwdContract.View get() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewPwdContract.View> create(NewPwdModule module) {
    return new NewPwdModule_ProvideViewFactory(module);
  }
}
