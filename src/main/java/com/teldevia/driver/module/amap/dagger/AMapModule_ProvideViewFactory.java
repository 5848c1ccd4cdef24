/*
 * Wraps an AMapModule so the graph can ask it for the view on demand; each get call goes back to
 * the module.
 */
package com.teldevia.driver.module.amap.dagger;

import com.teldevia.driver.module.amap.AMapContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AMapModule_ProvideViewFactory implements Factory<AMapContract.View> {
  private final AMapModule module;

  public AMapModule_ProvideViewFactory(AMapModule module) {
    this.module = module;
  }

  @Override
  public AMapContract.View get() {
    // If the module was built with a null view, this throws a NullPointerException with this
    // message, so a null view never reaches the presenter factory.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AMapContract.View> create(AMapModule module) {
    return new AMapModule_ProvideViewFactory(module);
  }
}
