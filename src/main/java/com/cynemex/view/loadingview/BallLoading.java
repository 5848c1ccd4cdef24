/*
 * Draws three circles side by side in the padded content area, each pulsing between 40% and 100%
 * of its largest radius. LoadingView calls drawFrame every frame with the phase of a 900 ms cycle.
 */
package com.cynemex.view.loadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Three balls that grow and shrink one after another.
 */
public class BallLoading extends LoadingView {

    private static final int BALL_COUNT = 3;
    private static final int COLOR = 0xFF27B5FD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BallLoading(Context context) {
        this(context, null);
    }

    public BallLoading(Context context, AttributeSet attrs) {
        super(context, attrs, 900);
        paint.setColor(COLOR);
    }

    @Override
    protected void drawFrame(Canvas canvas, float phase) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float slot = width / BALL_COUNT;
        // The radius is 80% of half the smaller of slot width and height, so neighbouring balls
        // never touch: a 300×60 content area gives slot 100 and radius min(100,60)/2·0.8 = 24.
        float maxRadius = Math.min(slot, height) / 2 * 0.8f;
        float centerY = getPaddingTop() + height / 2;
        for (int i = 0; i < BALL_COUNT; i++) {
            // Each ball lags the previous one by a third of the cycle.
            float ballPhase = (phase + 1f - i / (float) BALL_COUNT) % 1f;
            // sin(π·phase) rises from 0 to 1 and falls back over one cycle, so scale runs
            // 0.4→1→0.4. At phase 0.5, ball 0 is at full size while ball 1 (phase 0.167) is at
            // 0.4+0.6·0.5 = 0.7.
            float scale = 0.4f + 0.6f * (float) Math.abs(Math.sin(Math.PI * ballPhase));
            float centerX = getPaddingLeft() + slot * i + slot / 2;
            canvas.drawCircle(centerX, centerY, maxRadius * scale, paint);
        }
    }
}
