/*
 * Adds nothing to AppCompatEditText: all three constructors pass straight to the superclass, so it
 * inflates from XML and behaves like the support library's edit text.
 */
package com.teldevia.driver.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The app's 输入框 view, named by the layouts. Its selected, enabled and pressed states drive the
 * state lists of the layout's drawables and colours.
 */
public class EditTextPlus extends AppCompatEditText {

    public EditTextPlus(Context context) {
        super(context);
    }

    public EditTextPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
