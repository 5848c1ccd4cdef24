/*
 * Declares the injection entry point for MineFragment, marked FragmentScrop, with AppComponent as
 * its dependency and MineModule as its module.
 */
package com.teldevia.driver.module.main.mine.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.main.mine.MineFragment;

import dagger.Component;

@FragmentScrop
@Component(dependencies = AppComponent.class, modules = {MineModule.class})
public interface MineComponent {
    void inject(MineFragment fragment);
}
