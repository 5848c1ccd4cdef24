/*
 * Dagger component interface for the duty screen, scoped with FragmentScrop, that combines
 * DutyModule with AppComponent to inject DutyFragment.
 */
package com.teldevia.driver.module.main.duty.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.main.duty.DutyFragment;

import dagger.Component;

@FragmentScrop
@Component(modules = DutyModule.class, dependencies = AppComponent.class)
public interface DutyComponent {

    void inject(DutyFragment fragment);
}
