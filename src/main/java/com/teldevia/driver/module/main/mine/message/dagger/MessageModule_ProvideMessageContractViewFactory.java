/*
 * Turns MessageModule.provideView into a provider. Each get() calls the module again, and a null
 * view from the module throws NullPointerException instead of being passed on.
 */
package com.teldevia.driver.module.main.mine.message.dagger;

import com.teldevia.driver.module.main.mine.message.MessageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageModule_ProvideMessageContractViewFactory
    implements Factory<MessageContract.View> {
  private final MessageModule module;

  public MessageModule_ProvideMessageContractViewFactory(MessageModule module) {
    this.module = module;
  }

  @Override
  public MessageContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Used by DaggerMessageComponent.initialize; the module reference is stored as given, so it is
   * the Builder's checks that keep it non-null.
   */
  public static Factory<MessageContract.View> create(MessageModule module) {
    return new MessageModule_ProvideMessageContractViewFactory(module);
  }
}
