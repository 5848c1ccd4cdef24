/*
 * Declares one injector for PoolFragment and one for PoolActivity, both built from PoolModule plus
 * AppComponent.
 */
package com.teldevia.driver.module.order.pool;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;

import dagger.Component;

@FragmentScrop
@Component(
  dependencies = AppComponent.class,
  modules = PoolModule.class
)
public interface PoolComponent {
    void inject(PoolFragment fragment);

    void inject(PoolActivity activity);
}
