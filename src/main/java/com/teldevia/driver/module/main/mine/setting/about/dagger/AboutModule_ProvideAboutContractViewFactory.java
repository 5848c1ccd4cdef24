/*
 * Provider wrapper around AboutModule that fetches the view from the module on each get and
 * refuses null.
 */
package com.teldevia.driver.module.main.mine.setting.about.dagger;

import com.teldevia.driver.module.main.mine.setting.about.AboutContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AboutModule_ProvideAboutContractViewFactory implements Factory<AboutContract.View> {
  private final AboutModule module;

  public AboutModule_ProvideAboutContractViewFactory(AboutModule module) {
    this.module = module;
  }

  @Override
  public AboutContract.View get() {
    // If the module was built with a null view, this throws NullPointerException with this message
    // at the moment the presenter is built.
    return Preconditions.checkNotNull(module.provideAboutContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Used by DaggerAboutComponent.initialize to create the view provider.
   */
  public static Factory<AboutContract.View> create(AboutModule module) {
    return new AboutModule_ProvideAboutContractViewFactory(module);
  }
}
