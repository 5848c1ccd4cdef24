/*
 * Declares the injector for EvaluationActivity, combining bindings from EvaluationModule with
 * those the AppComponent exposes, such as the user repository.
 */
package com.teldevia.driver.module.main.mine.evaluation.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.main.mine.evaluation.EvaluationActivity;

import dagger.Component;

@FragmentScrop
@Component(dependencies = AppComponent.class, modules = EvaluationModule.class)
public interface EvaluationComponent {

     void inject(EvaluationActivity activity);

}
