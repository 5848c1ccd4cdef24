/*
 * Supplies the LoginContract.View passed to the constructor to the dependency graph, so each
 * request for the view gets that same instance.
 */
package com.teldevia.driver.module.login.dagger;

import com.teldevia.driver.module.login.LoginContract;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule {

  private LoginContract.View view;

  public LoginModule(LoginContract.View view) {
    this.view = view;
  }

  @Provides
  LoginContract.View provideView() {
    return view;
  }
}
