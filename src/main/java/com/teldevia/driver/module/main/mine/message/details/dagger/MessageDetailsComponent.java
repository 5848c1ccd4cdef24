/*
 * Declares the component that injects MessageDetailsFragment, taking UserRepository from
 * AppComponent and the view from MessageDetailsModule, as DaggerMessageDetailsComponent wires it.
 */
package com.teldevia.driver.module.main.mine.message.details.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.main.mine.message.details.MessageDetailsFragment;

import dagger.Component;

@FragmentScrop
@Component(dependencies = AppComponent.class, modules = {MessageDetailsModule.class})
public interface MessageDetailsComponent {

    void inject(MessageDetailsFragment fragment);

}
