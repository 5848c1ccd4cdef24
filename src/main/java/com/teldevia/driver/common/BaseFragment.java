/*
 * Base fragment that gives access to the shared Dagger component and counts as active only while
 * it is added to an activity.
 */
package com.teldevia.driver.common;

import com.cynemex.base.LibBaseFragment;
import com.teldevia.driver.common.dagger.AppComponent;

public abstract class BaseFragment extends LibBaseFragment {
    public AppComponent getAppComponent() {
        return Application.getAppComponent();
    }

    public boolean isActive() {
        return isAdded();
    }
}
