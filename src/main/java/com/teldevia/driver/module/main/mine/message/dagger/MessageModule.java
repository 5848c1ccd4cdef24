/*
 * Holds the view passed to its constructor and hands that same instance out as
 * MessageContract.View on every provideView call.
 */
package com.teldevia.driver.module.main.mine.message.dagger;

import com.teldevia.driver.module.main.mine.message.MessageContract;

import dagger.Module;
import dagger.Provides;

@Module
public class MessageModule {

    private MessageContract.View view;

    public MessageModule(MessageContract.View view) {
        this.view = view;
    }

    @Provides
    MessageContract.View provideView() {
        return view;
    }
}
