/*
 * Dagger component interface that injects a HomeFragment, taking repositories and the map manager
 * from AppComponent and the view from HomeModule.
 */
package com.teldevia.driver.module.main.home.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.main.home.HomeFragment;

import dagger.Component;

@FragmentScrop
@Component(dependencies = {AppComponent.class},
    modules = HomeModule.class)
public interface HomeComponent {
    void inject(HomeFragment homeFragment);
}
