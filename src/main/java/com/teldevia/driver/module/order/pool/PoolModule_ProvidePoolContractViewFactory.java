/*
 * Provider for the pool view binding that calls PoolModule.provideView() on each get() and keeps
 * no result.
 */
package com.teldevia.driver.module.order.pool;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PoolModule_ProvidePoolContractViewFactory
    implements Factory<PoolContract.View> {
  private final PoolModule module;

  public PoolModule_ProvidePoolContractViewFactory(PoolModule module) {
    this.module = module;
  }

  public static Factory<PoolContract.View> create(PoolModule module) {
    return new PoolModule_ProvidePoolContractViewFactory(module);
  }

  @Override
  public PoolContract.View get() {
    // A null view throws NullPointerException here, when the presenter is built, rather than later
    // inside it.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
