/*
 * Adapts CodeModule.provideView into a Provider: each get call asks the module for the view and
 * fails with a NullPointerException if the module returns null.
 */
package com.teldevia.driver.module.account.code.dagger;

import com.teldevia.driver.module.account.code.CodeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CodeModule_ProvideViewFactory implements Factory<CodeContract.View> {
  private final CodeModule module;
  
  public CodeModule_ProvideViewFactory(CodeModule module) {
    this.module = module;
  }
  
  @Override
  public CodeContract.View get() {  
    // The module returns the object it was built with, so every get yields that one view.
    return Preconditions.checkNotNull(
        module.provideView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<CodeContract.View> create(CodeModule module) {  
    return new CodeModule_ProvideViewFactory(module);
  }
}
