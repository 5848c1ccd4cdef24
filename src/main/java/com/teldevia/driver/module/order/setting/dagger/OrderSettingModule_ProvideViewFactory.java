/*
 * Adapts OrderSettingModule.provideView() to the Factory interface, so the presenter factory can
 * take the view as a provider.
 */
package com.teldevia.driver.module.order.setting.dagger;

import com.teldevia.driver.module.order.setting.OrderSettingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderSettingModule_ProvideViewFactory implements Factory<OrderSettingContract.View> {
  private final OrderSettingModule module;

  public OrderSettingModule_ProvideViewFactory(OrderSettingModule module) {
    this.module = module;
  }

  /**
   * Asks the module on every call. A null view throws NullPointerException here rather than being
   * passed on to the presenter.
   */
  @Override
  public OrderSettingContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * DaggerOrderSettingComponent obtains this factory through create(). The module is stored
   * without a null check, so a null module fails only on the first get().
   */
  public static Factory<OrderSettingContract.View> create(OrderSettingModule module) {
    return new OrderSettingModule_ProvideViewFactory(module);
  }
}
