/*
 * Dagger component for the about screen, drawing app-wide objects from AppComponent and the view
 * from AboutModule.
 */
package com.teldevia.driver.module.main.mine.setting.about.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.main.mine.setting.about.AboutActivity;

import dagger.Component;

@FragmentScrop
@Component(dependencies = AppComponent.class, modules = AboutModule.class)
public interface AboutComponent {

    /**
     * Fills AboutActivity's injected presenter field.
     */
    void inject(AboutActivity aboutActivity);
}
