/*
 * Robolectric tests lay a SlideView out at 600 by 100 pixels and feed it synthetic down, move and
 * up events. They count calls to its slide listener to check which gestures confirm, and how
 * often.
 */
package com.teldevia.driver.widget;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * Slide to confirm: only a slide of the handle to the end confirms, once, until reset.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlideViewTest {

    private SlideView slideView;
    /**
     * Listener calls. The count starts at zero in every test because JUnit uses a new instance for
     * each method.
     */
    private int confirmations;

    @Before
    public void setUp() {
        slideView = new SlideView(RuntimeEnvironment.getApplication());
        slideView.setOnSlideListener(() -> confirmations++);
        // Exact measure and layout give the view a real 600 pixel width. Without them its size
        // stays zero during touch handling.
        slideView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        slideView.layout(0, 0, 600, 100);
    }

    private void slide(float fromX, float toX) {
        long time = SystemClock.uptimeMillis();
        // All three events share one down time, so they form one gesture along the vertical middle
        // (y 50) of the 100 pixel view.
        slideView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        slideView.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, toX, 50, 0));
        slideView.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, toX, 50, 0));
    }

    @Test
    public void slidingToTheEndConfirmsOnceUntilReset() {
        // The release point, x 700, lies beyond the view's 600 pixel width, so this slide reaches
        // the end.
        slide(20, 700);
        assertEquals(1, confirmations);
        // A second full slide before reset leaves the count at 1.
        slide(20, 700);
        assertEquals(1, confirmations);
        slideView.reset();
        slide(20, 700);
        assertEquals(2, confirmations);
    }

    @Test
    public void releasingShortOfTheEndOrDraggingTheBarDoesNothing() {
        // This gesture starts at x 300, not at x 20, and still runs past the end. The next one
        // starts at x 20 but stops at x 300 of 600. Neither may confirm.
        slide(300, 700);
        slide(20, 300);
        assertEquals(0, confirmations);
    }
}
