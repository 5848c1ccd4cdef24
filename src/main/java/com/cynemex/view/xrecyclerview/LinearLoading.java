/*
 * Draws four dots in a row and lights one at a time from left to right over a 1000 ms cycle,
 * animated by LoadingView's per-frame redraw.
 */
package com.cynemex.view.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.cynemex.view.loadingview.LoadingView;

/**
 * A row of dots that light up one after another: the "loading more" mark at the end of an
 * XRecyclerView.
 */
public class LinearLoading extends LoadingView {

    private static final int DOT_COUNT = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinearLoading(Context context) {
        this(context, null);
    }

    public LinearLoading(Context context, AttributeSet attrs) {
        super(context, attrs, 1000);
        paint.setColor(0xFF999999);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is 6 dp × 4 dots × 2 = 48 dp wide by 8 dp tall; resolveSize cuts it
        // down when the parent's spec allows less.
        int width = (int) (dp(6) * DOT_COUNT * 2);
        int height = (int) dp(8);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void drawFrame(Canvas canvas, float phase) {
        float slot = getWidth() / (float) DOT_COUNT;
        float radius = Math.min(slot, getHeight()) / 2 * 0.6f;
        // The phase is cut into four equal quarters: phase 0.6 gives int(2.4) = 2, so the third
        // dot gets full alpha and the others 80.
        int lit = (int) (phase * DOT_COUNT);
        for (int i = 0; i < DOT_COUNT; i++) {
            paint.setAlpha(i == lit ? 255 : 80);
            canvas.drawCircle(slot * i + slot / 2, getHeight() / 2f, radius, paint);
        }
    }
}
