/*
 * Adapts MessageDetailsModule.provideView() to the Factory interface that the component passes
 * into its presenter provider.
 */
package com.teldevia.driver.module.main.mine.message.details.dagger;

import com.teldevia.driver.module.main.mine.message.details.MessageDetailsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageDetailsModule_ProvideMessageDetailsContractViewFactory
        implements Factory<MessageDetailsContract.View> {
    private final MessageDetailsModule module;

    public MessageDetailsModule_ProvideMessageDetailsContractViewFactory(
            MessageDetailsModule module) {
        this.module = module;
    }

    /**
     * Each get() asks the module again and returns the view it holds. If that view is null,
     * checkNotNull throws a NullPointerException with the message below instead of injecting null.
     */
    @Override
    public MessageDetailsContract.View get() {
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MessageDetailsContract.View> create(MessageDetailsModule module) {
        return new MessageDetailsModule_ProvideMessageDetailsContractViewFactory(module);
    }
}
