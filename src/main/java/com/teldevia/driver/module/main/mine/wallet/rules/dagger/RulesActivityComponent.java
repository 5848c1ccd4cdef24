/*
 * Declares the injector for RulesActivity under the FragmentScrop scope, drawing on AppComponent
 * for shared objects and on RulesActivityModule for the activity's view.
 */
package com.teldevia.driver.module.main.mine.wallet.rules.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.main.mine.wallet.rules.RulesActivity;

import dagger.Component;

@FragmentScrop
@Component(
    dependencies = AppComponent.class,
    modules = RulesActivityModule.class)
public interface RulesActivityComponent {
    void inject(RulesActivity rulesActivity);
}
