/*
 * ScrollView that checks after every scroll whether its first child's bottom is in view, using the
 * atBottom flag so that only arriving there loads. The footer text view is made the first time it
 * is needed and, where possible, appended to that child. noMore is set by showNoMoreData and
 * cleared by stopLoading, and while it is set no load is started.
 */
package com.teldevia.driver.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A scroll view that loads more: each time it is scrolled to the bottom it calls the listener's
 * onLoadMore and shows "正在加载..." at the end of its content. stopLoading hides that footer and
 * re-arms loading; showNoMoreData shows "没有更多数据了" and calls no more until stopLoading.
 * The footer is added when the content is a vertical LinearLayout.
 */
public class XScrollView extends ScrollView {

    public interface XScrollViewListener {
        void onLoadMore();
    }

    private XScrollViewListener listener;
    private TextView footerView;
    /**
     * Whether the last check was at the bottom; a load needs this to go from false to true.
     */
    private boolean atBottom;
    private boolean noMore;

    public XScrollView(Context context) {
        super(context);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setXScrollViewListener(XScrollViewListener listener) {
        this.listener = listener;
    }

    /**
     * The page asked for has arrived (or failed): the footer goes and loading is possible again.
     */
    public void stopLoading() {
        noMore = false;
        footer().setVisibility(View.GONE);
    }

    /**
     * The end of the data: the footer says so and scrolling to the bottom loads nothing.
     */
    public void showNoMoreData() {
        noMore = true;
        TextView footer = footer();
        footer.setText("没有更多数据了");
        footer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        checkBottom();
    }

    /**
     * Loads once on arriving at the bottom; staying there does not load again, and content added
     * below moves the bottom away, so the next arrival loads the next page.
     */
    void checkBottom() {
        if (getChildCount() == 0) {
            return;
        }
        View content = getChildAt(0);
        // E.g. content bottom 2000 with view height 800 and scroll 1200 gives 0, which counts as
        // the bottom, while scroll 1100 gives 100, which does not.
        boolean bottom = content.getBottom() - (getHeight() + getScrollY()) <= 0;
        // Without a listener the footer text is not shown either.
        if (bottom && !atBottom && !noMore && listener != null) {
            TextView footer = footer();
            footer.setText("正在加载...");
            footer.setVisibility(View.VISIBLE);
            listener.onLoadMore();
        }
        // Stored even when nothing loads, so the view must leave the bottom and come back before
        // the next load.
        atBottom = bottom;
    }

    private TextView footer() {
        if (footerView == null) {
            footerView = new TextView(getContext());
            footerView.setGravity(Gravity.CENTER);
            footerView.setTextColor(Color.parseColor("#9ea7b1"));
            footerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    getResources().getDisplayMetrics());
            footerView.setPadding(0, padding, 0, padding);
            // The footer starts hidden until loading or the end of the data shows it.
            footerView.setVisibility(View.GONE);
            // The check runs only when the footer is first made; other content never gets the
            // footer, so its text and visibility changes show nothing.
            if (getChildCount() > 0 && getChildAt(0) instanceof LinearLayout
                    && ((LinearLayout) getChildAt(0)).getOrientation() == LinearLayout.VERTICAL) {
                ((LinearLayout) getChildAt(0)).addView(footerView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        return footerView;
    }
}
