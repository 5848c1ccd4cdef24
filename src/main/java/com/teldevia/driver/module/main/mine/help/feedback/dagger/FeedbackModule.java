/*
 * Holds the view passed to its constructor and returns that same object whenever the graph asks
 * for it.
 */
package com.teldevia.driver.module.main.mine.help.feedback.dagger;

import com.teldevia.driver.module.main.mine.help.feedback.FeedbackContract;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the screen to the graph as its presenter's view.
 */
@Module
public class FeedbackModule {

    /**
     * Kept as given; a null view is only caught when the factory's get() runs.
     */
    private FeedbackContract.View view;

    public FeedbackModule(FeedbackContract.View view) {
        this.view = view;
    }

    /**
     * Returns the same stored object on every call; FeedbackModule_ProvideViewFactory wraps it
     * with a null check.
     */
    @Provides
    FeedbackContract.View provideView() {
        return view;
    }
}
