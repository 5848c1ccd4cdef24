/*
 * Declares a fragment-scoped injector that builds on AppComponent and ANavigateModule to fill an
 * ANavigateFragment's injected members.
 */
package com.teldevia.driver.module.amap.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.amap.ANavigateFragment;

import dagger.Component;

@FragmentScrop
@Component(dependencies = AppComponent.class, modules = ANavigateModule.class)
public interface ANavigateComponent {
    void injectFragment(ANavigateFragment fragment);
}
