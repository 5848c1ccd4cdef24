/*
 * Builds a RelativeLayout bar with three children in its constructor, then reads the title and
 * button texts from layout attributes; the setters change those children directly afterwards. The
 * back arrow walks the context chain to the hosting Activity and finishes it. All sizes go through
 * dp so they scale with screen density.
 */
package com.cynemex.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar: a back arrow on the left that closes the screen, the title in the middle and an
 * optional text button on the right, all built in code in white on the bar's background.
 * In a layout, android:title gives the title and android:text the right button's text.
 */
public class HeadView extends RelativeLayout {

    /**
     * Sorted by attribute id, as obtainStyledAttributes requires.
     */
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.title};
    /**
     * Opaque white in ARGB, used for both texts and as the arrow's tint.
     */
    private static final int TEXT_COLOR = 0xFFFFFFFF;

    private final ImageView leftView;
    private final TextView titleView;
    private final TextView rightView;

    public HeadView(Context context) {
        this(context, null);
    }

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp on each side of the arrow and the right button widens their touch areas.
        int padding = dp(12);

        leftView = new ImageView(context);
        leftView.setImageResource(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        // SRC_IN keeps the arrow's shape and replaces its colour with white.
        leftView.setColorFilter(TEXT_COLOR, PorterDuff.Mode.SRC_IN);
        leftView.setScaleType(ImageView.ScaleType.CENTER);
        leftView.setPadding(padding, 0, padding, 0);
        leftView.setOnClickListener(v -> finishActivity());
        LayoutParams leftParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftView, leftParams);

        titleView = new TextView(context);
        titleView.setTextColor(TEXT_COLOR);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // The 56dp margins hold the centred title away from the arrow and button areas; a longer
        // title is cut with an ellipsis by the single-line setting above.
        titleParams.leftMargin = dp(56);
        titleParams.rightMargin = dp(56);
        addView(titleView, titleParams);

        rightView = new TextView(context);
        rightView.setTextColor(TEXT_COLOR);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightView.setGravity(Gravity.CENTER);
        rightView.setPadding(padding, 0, padding, 0);
        LayoutParams rightParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightView, rightParams);

        // Without attrs, as when created from code, both texts start empty and are set through
        // setTitle or getRightTextView.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, ATTRS);
            // Indexes follow the ATTRS order: 0 is text, 1 is title; an unset attribute gives
            // null, which leaves the view empty.
            rightView.setText(array.getText(0));
            titleView.setText(array.getText(1));
            // recycle returns the TypedArray to the shared pool; it must not be read after this.
            array.recycle();
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * false hides the back arrow, for screens that must not be left that way.
     */
    public void setLeftVisibility(boolean visible) {
        leftView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The right text button, for its click listener.
     */
    public TextView getRightTextView() {
        return rightView;
    }

    private void finishActivity() {
        Context context = getContext();
        // Views can be handed a ContextWrapper such as a theme wrapper instead of the Activity;
        // unwrapping each base context reaches it, and when no Activity is found the click does
        // nothing.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    private int dp(int value) {
        // At density 2.0, dp(12) gives 24 pixels; the cast drops any fraction, so 12dp at density
        // 1.5 gives 18.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
