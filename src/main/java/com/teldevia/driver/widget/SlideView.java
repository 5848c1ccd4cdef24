/*
 * Builds its two children in code: a full-size label and a handle moved by translationX rather
 * than by layout. The view takes every touch and moves the handle itself. dragging, downX and
 * downTranslation carry one gesture from ACTION_DOWN to its release. completed blocks all touches
 * until reset. Reaching the end is judged only on release, with a small slop, and only then is the
 * listener called.
 */
package com.teldevia.driver.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 滑动确认: a bar with the step's text and a handle at its left. Dragging the handle to the right
 * end confirms: the listener is called once and the handle stays at the end until reset().
 * Let go before the end, the handle goes back to the start and nothing happens.
 */
public class SlideView extends FrameLayout {

    public interface OnSlideListener {
        void onSlide();
    }

    private static final int THEME_COLOR = Color.parseColor("#27b5fd");
    private static final int THUMB_WIDTH_DP = 60;
    /**
     * Letting go this close to the end (in dp) counts as reaching it.
     */
    private static final int END_SLOP_DP = 4;

    private final TextView contentView;
    private final TextView thumbView;
    private OnSlideListener onSlideListener;
    private boolean dragging;
    private boolean completed;
    private float downX;
    private float downTranslation;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GradientDrawable track = new GradientDrawable();
        track.setColor(THEME_COLOR);
        track.setCornerRadius(dp(4));
        setBackground(track);

        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextColor(Color.WHITE);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        thumbView = new TextView(context);
        thumbView.setGravity(Gravity.CENTER);
        thumbView.setText("≫");
        thumbView.setTextColor(THEME_COLOR);
        thumbView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        GradientDrawable thumb = new GradientDrawable();
        thumb.setColor(Color.WHITE);
        thumb.setCornerRadius(dp(4));
        thumbView.setBackground(thumb);
        LayoutParams thumbParams = new LayoutParams((int) dp(THUMB_WIDTH_DP), LayoutParams.MATCH_PARENT);
        thumbParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        // The 2dp margin on every side leaves a strip of the bar's colour around the handle;
        // maxOffset subtracts it so the handle stops the same inset from the right end.
        int inset = (int) dp(2);
        thumbParams.setMargins(inset, inset, inset, inset);
        addView(thumbView, thumbParams);
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.onSlideListener = listener;
    }

    /**
     * The text of the step the slide confirms, shown on the bar.
     */
    public void setContent(String content) {
        contentView.setText(content);
    }

    /**
     * Handle back at the start, ready for the next slide.
     */
    public void reset() {
        dragging = false;
        completed = false;
        // A running return animation is cancelled first so it cannot move the handle after the
        // reset.
        thumbView.animate().cancel();
        thumbView.setTranslationX(0);
    }

    private float maxOffset() {
        LayoutParams params = (LayoutParams) thumbView.getLayoutParams();
        // E.g. a 300 px bar, a 120 px handle and 4 px margins give 300 - 120 - 8 = 172, which puts
        // the handle's right edge 4 px from the end.
        return Math.max(0, getWidth() - thumbView.getWidth() - params.leftMargin - params.rightMargin);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Every touch is taken from the children, so the label and handle get none and
        // onTouchEvent sees the whole gesture.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A finished slide or a disabled view ignores the gesture, and the handle stays where it
        // is.
        if (!isEnabled() || completed) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The handle's place is its layout left plus its current translation, so a touch
                // after a partial drag still finds it.
                float left = thumbView.getLeft() + thumbView.getTranslationX();
                // Only a touch on the handle starts a slide.
                dragging = event.getX() >= left && event.getX() <= left + thumbView.getWidth();
                downX = event.getX();
                downTranslation = thumbView.getTranslationX();
                if (dragging && getParent() != null) {
                    // A scrolling parent must not take the slide over.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning false for a touch that missed the handle means the rest of that
                // gesture is not sent here.
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // The handle follows the finger from where it was at the touch, held between 0
                    // and maxOffset; e.g. down at x 50 with translation 0, then a move to 130,
                    // gives 80.
                    float offset = downTranslation + event.getX() - downX;
                    thumbView.setTranslationX(Math.max(0, Math.min(offset, maxOffset())));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    onRelease();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // A cancelled gesture always slides back and never confirms, even at the end.
                    thumbView.animate().translationX(0).setDuration(200).start();
                }
                return true;
        }
        return false;
    }

    private void onRelease() {
        float max = maxOffset();
        // At 2x density the slop is 8 px: with max 172, a release at 165 reaches 164 and snaps to
        // 172, while 160 slides back. A max of 0 (a bar no wider than its handle) never confirms.
        if (max > 0 && thumbView.getTranslationX() >= max - dp(END_SLOP_DP)) {
            thumbView.setTranslationX(max);
            completed = true;
            if (onSlideListener != null) {
                onSlideListener.onSlide();
            }
        } else {
            thumbView.animate().translationX(0).setDuration(200).start();
        }
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
