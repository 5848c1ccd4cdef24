/*
 * Declares the injector for the help-center activity, whose dependencies come from the
 * AppComponent and from HelpCenterModule.
 */
package com.teldevia.driver.module.main.mine.help.dragger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.main.mine.help.HelpCenterActivity;

import dagger.Component;

@FragmentScrop
@Component(dependencies = AppComponent.class, modules = HelpCenterModule.class)
public interface HelpCenterComponent{
    void inject(HelpCenterActivity helpCenterActivity);
}
