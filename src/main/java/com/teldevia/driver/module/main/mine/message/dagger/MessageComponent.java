/*
 * Declares the single injection entry point for MessageActivity, drawing shared objects from
 * AppComponent and the view from MessageModule, under the FragmentScrop scope.
 */
package com.teldevia.driver.module.main.mine.message.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.main.mine.message.MessageActivity;

import dagger.Component;

@FragmentScrop
@Component(dependencies = {AppComponent.class},modules = MessageModule.class)
public interface MessageComponent {

    void inject(MessageActivity messageActivity);
}
