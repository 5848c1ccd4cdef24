/*
 * Adapts LoginModule.provideView to the Factory interface the component uses. get() asks the
 * module on each call and fails with a clear message if the module returns null.
 */
package com.teldevia.driver.module.login.dagger;

import com.teldevia.driver.module.login.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideLoginContractViewFactory implements Factory<LoginContract.View> {
  private final LoginModule module;

  public LoginModule_ProvideLoginContractViewFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public LoginContract.View get() {
    // A null view given to LoginModule surfaces here at the first get(), not when the module is
    // constructed.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginContract.View> create(LoginModule module) {
    return new LoginModule_ProvideLoginContractViewFactory(module);
  }
}
