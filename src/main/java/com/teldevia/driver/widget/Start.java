/*
 * Star rating view that measures to five 16dp cells. Each draw builds one path holding all five
 * stars, paints it grey, then paints it again in the lit colour through a clip that is level cells
 * wide. setLevel stores a clamped level and asks for a redraw.
 */
package com.teldevia.driver.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 星级: five stars in a row, lit up to the level (0 to 5; a fraction lights part of a star).
 */
public class Start extends View {

    private static final int STAR_COUNT = 5;
    private static final int LIT_COLOR = Color.parseColor("#F5A623");
    private static final int UNLIT_COLOR = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float level;

    public Start(Context context) {
        super(context);
    }

    public Start(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Start(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Values outside 0 to 5 are held to the nearest end.
     */
    public void setLevel(double level) {
        this.level = (float) Math.max(0, Math.min(STAR_COUNT, level));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        // resolveSize lets the parent's spec override the wish; e.g. at 2x density the wish is 160
        // px wide plus padding and 32 px high plus padding.
        int width = resolveSize(starSize * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A cell is a fifth of the inner width or the whole inner height, whichever is smaller, so
        // stars stay square; a view with no room draws nothing.
        float cell = Math.min((getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT,
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (cell <= 0) {
            return;
        }
        starPath.reset();
        for (int i = 0; i < STAR_COUNT; i++) {
            // A radius of 0.45 cell leaves a small gap between neighbouring stars.
            addStar(starPath, getPaddingLeft() + cell * i + cell / 2, getPaddingTop() + cell / 2, cell * 0.45f);
        }
        paint.setColor(UNLIT_COLOR);
        canvas.drawPath(starPath, paint);

        // The lit colour is drawn over the grey stars up to the level.
        int saveCount = canvas.save();
        // The clip is cell times level wide from the left padding; e.g. level 3.5 lights three
        // stars and the left half of the fourth.
        canvas.clipRect(getPaddingLeft(), 0, getPaddingLeft() + cell * level, getHeight());
        paint.setColor(LIT_COLOR);
        canvas.drawPath(starPath, paint);
        canvas.restoreToCount(saveCount);
    }

    private static void addStar(Path path, float centerX, float centerY, float radius) {
        float inner = radius * 0.4f;
        // Ten points 36 degrees apart alternate between the outer and the inner radius, starting
        // at -90 degrees so the first point is at the top.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? radius : inner;
            float x = centerX + (float) (r * Math.cos(angle));
            float y = centerY + (float) (r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }
}
