/*
 * Declares the injector for NewPwdActivity. It draws on AppComponent for shared dependencies and
 * on NewPwdModule for the screen's view.
 */
package com.teldevia.driver.module.account.newpwd.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.account.newpwd.NewPwdActivity;

import dagger.Component;

@FragmentScrop
@Component(dependencies = AppComponent.class, modules = NewPwdModule.class)
    public interface NewPwdComponent {

    void inject(NewPwdActivity newPwdActivity);
}
