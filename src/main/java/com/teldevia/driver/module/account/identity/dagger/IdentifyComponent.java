/*
 * Links IdentityActivity to the repository exported by AppComponent and the view held in
 * IdentifyModule; DaggerIdentifyComponent implements it.
 */
package com.teldevia.driver.module.account.identity.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.account.identity.IdentityActivity;

import dagger.Component;

/**
 * Component built for the identity screen. It needs AppComponent for the repository and
 * IdentifyModule for the view.
 */
@FragmentScrop
@Component(modules = {IdentifyModule.class}, dependencies = AppComponent.class)
public interface IdentifyComponent {
    // Sets the activity's presenter field, building it from the module's view and the app-level
    // repository.
    void inject(IdentityActivity activity);

}
