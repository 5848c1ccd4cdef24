/*
 * Provider for SettingContract.View that asks SettingModule for the view on each get and refuses
 * null.
 */
package com.teldevia.driver.module.main.mine.setting.dagger;

import com.teldevia.driver.module.main.mine.setting.SettingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingModule_ProvideSettingContractViewFactory implements Factory<SettingContract.View> {
  private final SettingModule module;

  public SettingModule_ProvideSettingContractViewFactory(SettingModule module) {
    this.module = module;
  }

  @Override
  public SettingContract.View get() {
    // A null view in the module shows up here as a NullPointerException carrying this message,
    // when the presenter is built.
    return Preconditions.checkNotNull(module.provideSettingContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Used by DaggerSettingComponent.initialize to create the view provider.
   */
  public static Factory<SettingContract.View> create(SettingModule module) {
    return new SettingModule_ProvideSettingContractViewFactory(module);
  }
}
