/*
 * Holds the view passed in at construction and hands out that same instance wherever the component
 * needs a NewPwdContract.View.
 */
package com.teldevia.driver.module.account.newpwd.dagger;

import com.teldevia.driver.module.account.newpwd.NewPwdContract;

import dagger.Module;
import dagger.Provides;

@Module
public class NewPwdModule {

    NewPwdContract.View view;

    public NewPwdModule(NewPwdContract.View view) {
        this.view = view;
    }

    @Provides
    public NewPwdContract.View provideView(){
        return view;
    }
}
