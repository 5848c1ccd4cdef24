/*
 * Keeps one tint view per manager, created on the first enable and added to the decor view. Later
 * calls only change its visibility. setStatusBarTintResource paints it only once it exists.
 */
package com.teldevia.driver.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the status bar of an activity whose window has a translucent status bar: a view of
 * the status bar's height is laid over the top of the window's decor view, and tinting sets its
 * background.
 */
public class SystemBarTintManager {

    private final Activity activity;
    private View statusBarTintView;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Adds (or shows again) the tint view over the status bar; false hides it.
     */
    public void setStatusBarTintEnabled(boolean enabled) {
        if (enabled && statusBarTintView == null) {
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            statusBarTintView = new View(activity);
            // The parameters are FrameLayout ones because the decor view is a FrameLayout;
            // Gravity.TOP pins the view under the status bar.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight());
            params.gravity = Gravity.TOP;
            statusBarTintView.setLayoutParams(params);
            // Added as the last child, so it is drawn over the window's content.
            decorView.addView(statusBarTintView);
        }
        if (statusBarTintView != null) {
            statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Tints the status bar with a colour resource. Does nothing until the tint is enabled.
     */
    public void setStatusBarTintResource(int colorRes) {
        if (statusBarTintView != null) {
            statusBarTintView.setBackgroundColor(activity.getResources().getColor(colorRes));
        }
    }

    private int getStatusBarHeight() {
        Resources resources = activity.getResources();
        // The height comes from the platform's own status_bar_height dimension; if none is found,
        // the tint view gets height 0 and shows nothing.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
