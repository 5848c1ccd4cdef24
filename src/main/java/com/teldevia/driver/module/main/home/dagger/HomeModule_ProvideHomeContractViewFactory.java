/*
 * Adapts HomeModule's provider method to Dagger's Factory interface. Each get() asks the module
 * for the view and throws NullPointerException if it returns null. create() is the static
 * constructor the component calls.
 */
package com.teldevia.driver.module.main.home.dagger;

import com.teldevia.driver.module.main.home.HomeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideHomeContractViewFactory implements Factory<HomeContract.View> {
  private final HomeModule module;

  public HomeModule_ProvideHomeContractViewFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public HomeContract.View get() {
    return Preconditions.checkNotNull(
        module.provideHomeContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeContract.View> create(HomeModule module) {
    return new HomeModule_ProvideHomeContractViewFactory(module);
  }
}
