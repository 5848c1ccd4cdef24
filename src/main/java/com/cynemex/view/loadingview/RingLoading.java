/*
 * Strokes a full circle with a sweep gradient and rotates the canvas one full turn per 1000 ms
 * cycle, so the bright head seems to chase its faded tail. The gradient is built at draw time
 * around the current centre and then cached. setColors and size changes drop the cached gradient,
 * so the next frame rebuilds it with the new colours or centre.
 */
package com.cynemex.view.loadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;

/**
 * A turning ring whose colour runs round it from the start colour to the end colour.
 */
public class RingLoading extends LoadingView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int startColor = 0xFF27B5FD;
    private int endColor = 0x0027B5FD;
    /**
     * The cached shader; null means drawFrame must build it again before drawing.
     */
    private SweepGradient gradient;

    public RingLoading(Context context) {
        this(context, null);
    }

    public RingLoading(Context context, AttributeSet attrs) {
        super(context, attrs, 1000);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * The ring's two colours; an end colour with alpha 0 makes the ring fade out into a tail.
     */
    public void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        // Dropped so that the next drawFrame builds the gradient with the new colours.
        gradient = null;
        invalidate();
    }

    @Override
    protected void drawFrame(Canvas canvas, float phase) {
        float stroke = dp(3);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The radius keeps one stroke width inside the content square. At density 2, a 48×48 area
        // gives stroke 6 and radius 24−6 = 18, so the stroke stays within the bounds.
        float radius = size / 2 - stroke;
        if (radius <= 0) {
            // When the view is too small for a ring, nothing is drawn, but LoadingView still
            // schedules the next frame.
            return;
        }
        if (gradient == null) {
            // From the end colour at the tail to the start colour at the head.
            gradient = new SweepGradient(centerX, centerY, endColor, startColor);
        }
        paint.setShader(gradient);
        paint.setStrokeWidth(stroke);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.save();
        // Rotating the canvas rather than the shader turns the gradient and the round caps
        // together. save and restore keep the rotation out of any later drawing.
        canvas.rotate(360 * phase, centerX, centerY);
        canvas.drawArc(bounds, 0, 360, false, paint);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient is anchored at the old centre, so a new size forces a rebuild.
        gradient = null;
    }
}
