/*
 * Adds nothing to AppCompatImageView: all three constructors pass straight to the superclass, so
 * it inflates from XML and behaves like the support library's image view.
 */
package com.teldevia.driver.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The app's 图标 view, named by the layouts. Its selected, enabled and pressed states drive the
 * state lists of the layout's drawables and colours.
 */
public class ImageViewPlus extends AppCompatImageView {

    public ImageViewPlus(Context context) {
        super(context);
    }

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
