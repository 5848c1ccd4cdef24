/*
 * Base class for spinners drawn in code: a subclass passes its period to the constructor and draws
 * one frame in drawFrame. onDraw derives the phase from the uptime clock and, while the view is
 * visible, schedules the next frame. The animation therefore keeps itself going without an
 * Animator and stops once the view stops being visible.
 */
package com.cynemex.view.loadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading indicator drawn in code. While it is visible it redraws itself every frame with the
 * animation phase of the moment; hidden, it draws nothing and costs nothing.
 */
public abstract class LoadingView extends View {

    /**
     * Length of one animation cycle in milliseconds.
     */
    private final long period;

    public LoadingView(Context context, AttributeSet attrs, long period) {
        super(context, attrs);
        this.period = period;
    }

    /**
     * Shows the indicator (and its animation) or hides it.
     */
    public void setLoading(boolean loading) {
        setVisibility(loading ? VISIBLE : GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The phase is the position within the current period: period 1000 at uptime 12345 ms
        // gives 345/1000 = 0.345. All instances with the same period therefore run in step.
        float phase = (SystemClock.uptimeMillis() % period) / (float) period;
        drawFrame(canvas, phase);
        // Only a visible view schedules another frame, so after setLoading(false) the loop ends
        // with this draw.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * Draws the indicator at phase, which runs from 0 to 1 over one cycle.
     */
    protected abstract void drawFrame(Canvas canvas, float phase);

    /**
     * Converts dp to pixels with the display density.
     */
    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
