/*
 * Declares the FragmentScrop-scoped component that injects PwdModifyActivity, taking the view from
 * PwdModifyModule and other services from AppComponent.
 */
package com.teldevia.driver.module.account.modify.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.account.modify.PwdModifyActivity;

import dagger.Component;

@FragmentScrop
@Component(modules = PwdModifyModule.class,
        dependencies = AppComponent.class)

public interface PwdModifyComponent {
    void inject(PwdModifyActivity activity);

}
