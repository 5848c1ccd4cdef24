package com.teldevia.driver.widget.slide;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 分段开关: one choice out of the options the layout lists in android:entries, side by side.
 * Tapping another option moves the highlight there and reports its position to the change
 * listener; setPosition moves the highlight without reporting. A position with no option
 * highlights none.
 */
public class SlideSwitch extends LinearLayout {

    public interface OnChangeListener {
        void onChange(int position);
    }

    private static final int SELECTED_COLOR = Color.parseColor("#27b5fd");
    private static final int NORMAL_TEXT_COLOR = Color.parseColor("#4f5a67");

    private OnChangeListener onChangeListener;
    private int position = -1;

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setStroke((int) dp(1), SELECTED_COLOR);
        background.setCornerRadius(dp(4));
        setBackground(background);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
            CharSequence[] entries = array.getTextArray(0);
            array.recycle();
            if (entries != null) {
                for (CharSequence entry : entries) {
                    addOption(entry);
                }
            }
        }
    }

    private void addOption(CharSequence text) {
        final int index = getChildCount();
        TextView option = new TextView(getContext());
        option.setText(text);
        option.setGravity(Gravity.CENTER);
        option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        option.setTextColor(NORMAL_TEXT_COLOR);
        int padding = (int) dp(8);
        option.setPadding(padding, padding, padding, padding);
        option.setOnClickListener(v -> onOptionClick(index));
        addView(option, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.onChangeListener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView option = (TextView) getChildAt(i);
            boolean selected = i == position;
            option.setSelected(selected);
            option.setTextColor(selected ? Color.WHITE : NORMAL_TEXT_COLOR);
            option.setBackgroundColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
        }
    }

    private void onOptionClick(int index) {
        if (index == position) {
            return;
        }
        setPosition(index);
        if (onChangeListener != null) {
            onChangeListener.onChange(index);
        }
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
