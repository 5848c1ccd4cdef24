/*
 * Declares the Dagger component that injects a CodeActivity, drawing its view from CodeModule and
 * shared bindings from AppComponent.
 */
package com.teldevia.driver.module.account.code.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.account.code.CodeActivity;

import dagger.Component;

@FragmentScrop
@Component(modules = {CodeModule.class}, dependencies = AppComponent.class)
public interface CodeComponent {
    void inject(CodeActivity activity);

}
