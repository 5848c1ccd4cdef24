/*
 * Keeps the view given to its constructor and returns that same reference whenever
 * MessageDetailsContract.View is requested; a null view is accepted here but rejected later by the
 * view factory.
 */
package com.teldevia.driver.module.main.mine.message.details.dagger;

import com.teldevia.driver.module.main.mine.message.details.MessageDetailsContract;

import dagger.Provides;

@dagger.Module
public class MessageDetailsModule {

    private MessageDetailsContract.View view;

    public MessageDetailsModule(MessageDetailsContract.View view) {
        this.view = view;
    }

    @Provides
    MessageDetailsContract.View provideView() {
        return view;
    }

}
