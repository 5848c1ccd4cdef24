/*
 * Declares the feedback screen's injection point, which DaggerFeedbackComponent implements using
 * an AppComponent and a FeedbackModule.
 */
package com.teldevia.driver.module.main.mine.help.feedback.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.module.main.mine.help.feedback.FeedbackActivity;

import dagger.Component;

/**
 * Component for the feedback screen. The repositories come from AppComponent and the view
 * from FeedbackModule.
 */
@FragmentScrop
@Component(dependencies = AppComponent.class, modules = FeedbackModule.class)
public interface FeedbackComponent {
    /**
     * Fills FeedbackActivity's injected fields, its presenter among them.
     */
    void inject(FeedbackActivity feedbackActivity);
}
