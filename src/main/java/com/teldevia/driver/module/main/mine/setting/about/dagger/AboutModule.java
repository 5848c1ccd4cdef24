/*
 * Holds the view given at construction, which is the activity itself, and hands it to Dagger as
 * AboutContract.View.
 */
package com.teldevia.driver.module.main.mine.setting.about.dagger;

import com.teldevia.driver.module.main.mine.setting.about.AboutContract;

import dagger.Module;
import dagger.Provides;

@Module
public class AboutModule {

    private AboutContract.View view;

    public AboutModule(AboutContract.View view) {
        this.view = view;
    }

    /**
     * Returns the same stored instance on every call.
     */
    @Provides
    AboutContract.View provideAboutContractView(){
        return this.view;
    }
}
