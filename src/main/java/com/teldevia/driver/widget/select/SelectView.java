package com.teldevia.driver.widget.select;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 选择项: a row showing the chosen value (or the layout's android:hint when there is none) and,
 * once something is chosen, a clear button. A tap on the row asks the listener to choose
 * (onSelectViewClick); the clear button empties the row and tells the listener
 * (onSelectViewClear).
 */
public class SelectView extends LinearLayout {

    public interface ActionListener {
        void onSelectViewClick(SelectView selectView);

        void onSelectViewClear(SelectView selectView);
    }

    private final TextView valueView;
    private final TextView clearView;
    private ActionListener actionListener;

    public SelectView(Context context) {
        this(context, null);
    }

    public SelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        valueView = new TextView(context);
        valueView.setTextColor(Color.parseColor("#4f5a67"));
        valueView.setHintTextColor(Color.parseColor("#9ea7b1"));
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        valueView.setSingleLine(true);
        addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        clearView = new TextView(context);
        clearView.setText("×");
        clearView.setTextColor(Color.parseColor("#9ea7b1"));
        clearView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        clearView.setPadding(padding, 0, padding, 0);
        clearView.setVisibility(View.GONE);
        addView(clearView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            // android:text and android:hint, in ascending attribute order as obtainStyledAttributes
            // needs.
            TypedArray array = context.obtainStyledAttributes(attrs,
                    new int[]{android.R.attr.text, android.R.attr.hint});
            valueView.setHint(array.getText(1));
            setText(array.getString(0));
            array.recycle();
        }

        setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onSelectViewClick(this);
            }
        });
        clearView.setOnClickListener(v -> clear());
    }

    public void setOnActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Shows the chosen value; empty or null shows the hint and hides the clear button.
     */
    public void setText(String text) {
        valueView.setText(text);
        clearView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private void clear() {
        setText("");
        if (actionListener != null) {
            actionListener.onSelectViewClear(this);
        }
    }
}
