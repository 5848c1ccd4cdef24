/*
 * Declares a fragment-scoped injector that builds on AppComponent and AMapModule to fill an
 * AMapFragment's injected members.
 */
package com.teldevia.driver.module.amap.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.amap.AMapFragment;

import dagger.Component;

@FragmentScrop
@Component(dependencies = AppComponent.class, modules = AMapModule.class)
public interface AMapComponent {
    void injectFragment(AMapFragment fragment);
}
