/*
 * Wraps an ANavigateModule so the graph can ask it for the view on demand; each get call goes back
 * to the module.
 */
package com.teldevia.driver.module.amap.dagger;

import com.teldevia.driver.module.amap.ANavigateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ANavigateModule_ProvideViewFactory implements Factory<ANavigateContract.View> {
  private final ANavigateModule module;

  public ANavigateModule_ProvideViewFactory(ANavigateModule module) {
    this.module = module;
  }

  @Override
  public ANavigateContract.View get() {
    // If the module was built with a null view, this throws a NullPointerException with this
    // message, so a null view never reaches the navigation presenter factory.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ANavigateContract.View> create(ANavigateModule module) {
    return new ANavigateModule_ProvideViewFactory(module);
  }
}
