/*
 * Puts a RecyclerView and a hidden loading bar in a vertical LinearLayout, the single child of the
 * SwipeRefreshLayout. The list's own scroll-state callback runs checkLoadMore whenever scrolling
 * stops. If the last item is visible and no refresh or load is running, the bar is shown and
 * onLoadMore is called. The loadingMore flag then stays set until setRefreshing(false),
 * setNoMoreData(true) or a new pull clears it, so repeated idle events never ask for the same page
 * twice.
 */
package com.cynemex.view.refreshview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynemex.view.xrecyclerview.LinearLoading;

/**
 * A list with pull-to-refresh and load-more. Pulling down asks the listener for the first page;
 * letting the list come to rest on its last item asks for the next page and shows a
 * "正在加载..." bar under the list. setRefreshing(false) ends either kind of loading;
 * setNoMoreData(true) stops load-more until the next pull.
 */
public class ExRefreshView extends SwipeRefreshLayout {

    private final RecyclerView recyclerView;
    private final LinearLayout loadingBar;
    private final LinearLoading loadingMark;
    private RefreshViewListener listener;
    /**
     * Cleared by a pull or by setNoMoreData(false); while it is set, scroll stops request nothing.
     */
    private boolean noMoreData = false;
    /**
     * True from the onLoadMore call until endLoadMore, and blocks further load-more requests
     * meanwhile.
     */
    private boolean loadingMore = false;

    public ExRefreshView(Context context) {
        this(context, null);
    }

    public ExRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        recyclerView = new RecyclerView(context) {
            @Override
            public void onScrollStateChanged(int state) {
                super.onScrollStateChanged(state);
                if (state == SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }
        };
        // Height 0 with weight 1 lets the list take all the space the bar leaves. The bar
        // therefore sits fixed below the list instead of scrolling with it.
        content.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // 48 dp in pixels; a quarter of it separates the text from the dots.
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                context.getResources().getDisplayMetrics());
        loadingBar = new LinearLayout(context);
        loadingBar.setOrientation(LinearLayout.HORIZONTAL);
        loadingBar.setGravity(Gravity.CENTER);
        loadingMark = new LinearLoading(context);
        loadingBar.addView(loadingMark);
        TextView text = new TextView(context);
        text.setText("正在加载...");
        text.setTextColor(0xFF999999);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setPadding(barHeight / 4, 0, 0, 0);
        loadingBar.addView(text);
        loadingBar.setVisibility(GONE);
        content.addView(loadingBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The pull may start only when the list itself is at its top.
        setOnChildScrollUpCallback((parent, child) -> recyclerView.canScrollVertically(-1));
        // A pull goes through onPullRefresh, which resets the load-more state before the listener
        // runs.
        setOnRefreshListener(this::onPullRefresh);
    }

    public void setRefreshListener(RefreshViewListener listener) {
        this.listener = listener;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * false ends a refresh and a load-more alike.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        // loadingBar is still null if this runs before the constructor has assigned it.
        if (!refreshing && loadingBar != null) {
            endLoadMore();
        }
    }

    /**
     * true: there are no more pages, so scrolling to the end loads nothing until the next pull.
     */
    public void setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        if (noMore) {
            endLoadMore();
        }
    }

    private void onPullRefresh() {
        // A new first page means later pages may exist again, and any unfinished load-more is
        // abandoned.
        noMoreData = false;
        endLoadMore();
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void endLoadMore() {
        loadingMore = false;
        // Hiding the mark also ends its self-scheduled redraw loop.
        loadingMark.setLoading(false);
        loadingBar.setVisibility(GONE);
    }

    private void checkLoadMore() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Load-more needs a listener, at least one item and a linear layout manager to find the
        // last visible position. It never overlaps a refresh or a load-more that is already open.
        if (listener == null || adapter == null || noMoreData || loadingMore || isRefreshing()
                || !(layoutManager instanceof LinearLayoutManager) || adapter.getItemCount() == 0) {
            return;
        }
        // Fires once the last item is at least partly visible: with 20 items, a last visible
        // position of 19 asks for the next page.
        if (((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
            loadingMore = true;
            loadingMark.setLoading(true);
            loadingBar.setVisibility(VISIBLE);
            listener.onLoadMore();
        }
    }
}
