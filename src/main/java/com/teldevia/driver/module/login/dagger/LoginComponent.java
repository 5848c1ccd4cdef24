/*
 * Declares the login injector. It depends on AppComponent for shared repositories and on
 * LoginModule for the view, and it fills a LoginFragment's injected members.
 */
package com.teldevia.driver.module.login.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.login.LoginFragment;

import dagger.Component;

@FragmentScrop
@Component(dependencies = AppComponent.class,
    modules = LoginModule.class)
public interface LoginComponent {

  void inject(LoginFragment fragment);

}
