/*
 * Holds the help-center view handed in at construction and returns that same instance whenever the
 * graph needs a HelpCenterContract.View.
 */
package com.teldevia.driver.module.main.mine.help.dragger;

import com.teldevia.driver.module.main.mine.help.HelpCenterContract;

import dagger.Provides;

@dagger.Module
public class HelpCenterModule {
    private HelpCenterContract.View view;
    public HelpCenterModule(HelpCenterContract.View view) {  this.view = view;  }

    @Provides
    HelpCenterContract.View provideView() {  return view;  }
}
