/*
 * Holds a RecyclerView and an empty-state text in a FrameLayout under the SwipeRefreshLayout. The
 * caller's adapter is wrapped in FooterAdapter, which appends one footer row whenever footerState
 * is not FOOTER_NONE. The list's scroll-idle callback drives checkLoadMore, which sets
 * loadingMore, shows the loading footer and calls onLoadMore. The caller's completion methods then
 * clear loadingMore, decide whether load-more stays enabled and set the footer state.
 * setFooterState is the only place that turns a state change into an insert, remove or change
 * notification, which keeps footerState and the wrapper's item count in step.
 */
package com.cynemex.view.xrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A list with pull-to-refresh and load-more. Pulling down (or calling onRefresh) asks the
 * listener for the first page; letting the list come to rest on its last item asks for the next
 * page, with a "正在加载..." row at the end until the caller reports back. The caller ends a
 * refresh with refreshComplete, a page with setLoadComplete, the end of the data with setNoMore
 * ("没有更多" row), and an empty result with showEmptyView.
 */
public class XRecyclerView extends SwipeRefreshLayout {

    /**
     * Footer row states: none means no extra row, while loading and no-more each add one row with
     * the matching text.
     */
    private static final int FOOTER_NONE = 0;
    private static final int FOOTER_LOADING = 1;
    private static final int FOOTER_NO_MORE = 2;
    /**
     * View type of the footer row, chosen far from the types adapters use.
     */
    private static final int TYPE_FOOTER = -0x5EED;

    private final RecyclerView recyclerView;
    private final TextView emptyView;
    /**
     * Created by setAdapter. Until then, setFooterState only records the state and checkLoadMore
     * does nothing.
     */
    private FooterAdapter footerAdapter;
    private IXRecyclerViewListener listener;
    private int footerState = FOOTER_NONE;
    /**
     * Turned off by setNoMore, showEmptyView or setLoadComplete(true); only refreshComplete and
     * setLoadComplete(false) turn it back on.
     */
    private boolean loadMoreEnabled = true;
    /**
     * Set when onLoadMore is requested and cleared by every completion method and by a refresh
     * request, so one scroll stop asks for one page.
     */
    private boolean loadingMore = false;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout content = new FrameLayout(context);
        // The subclassed list reports when scrolling stops, so load-more is only checked once the
        // list has settled.
        recyclerView = new RecyclerView(context) {
            @Override
            public void onScrollStateChanged(int state) {
                super.onScrollStateChanged(state);
                if (state == SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }
        };
        content.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Lies over the list in the same FrameLayout; the list stays underneath while the text
        // shows.
        emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        emptyView.setTextColor(0xFF999999);
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(GONE);
        content.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The pull may start only when the list itself is at its top.
        setOnChildScrollUpCallback((parent, child) -> recyclerView.canScrollVertically(-1));
        // A pull runs requestRefresh directly, because the layout has already started its own
        // spinner.
        setOnRefreshListener(this::requestRefresh);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // The wrapper observes the caller's adapter and replaces any previous wrapper. Nothing
        // else is reset, so the current footerState applies to the new list at once.
        footerAdapter = new FooterAdapter(adapter);
        recyclerView.setAdapter(footerAdapter);
    }

    public void setXRecyclerViewListener(IXRecyclerViewListener listener) {
        this.listener = listener;
    }

    /**
     * Starts a refresh as a pull would: shows the spinner and asks the listener for the first
     * page.
     */
    public void onRefresh() {
        // The spinner is started first, because a call from code, unlike a pull, does not start
        // it.
        setRefreshing(true);
        requestRefresh();
    }

    /**
     * The first page is in: the spinner stops, the list shows and load-more is armed again.
     */
    public void refreshComplete() {
        setRefreshing(false);
        emptyView.setVisibility(GONE);
        loadingMore = false;
        loadMoreEnabled = true;
        // Removes any loading or no-more footer; a notification is only sent if a footer was
        // showing.
        setFooterState(FOOTER_NONE);
    }

    /**
     * Stops the refresh spinner only.
     */
    public void stopRefresh() {
        setRefreshing(false);
    }

    /**
     * The end of the data: load-more stops and a "没有更多" row closes the list.
     */
    public void setNoMore() {
        loadingMore = false;
        loadMoreEnabled = false;
        // A loading footer turns into the no-more row through a change; if no footer was shown,
        // the row is inserted.
        setFooterState(FOOTER_NO_MORE);
    }

    /**
     * A page is in. complete tells that it was the last one, which turns load-more off; otherwise
     * the next scroll to the end loads again.
     */
    public void setLoadComplete(boolean complete) {
        loadingMore = false;
        // With complete true, the row disappears and later scroll stops request nothing until
        // refreshComplete turns load-more on again.
        loadMoreEnabled = !complete;
        setFooterState(FOOTER_NONE);
    }

    /**
     * Nothing to show: the spinner stops, load-more stops and a "暂无数据" text covers the list.
     */
    public void showEmptyView() {
        setRefreshing(false);
        loadingMore = false;
        loadMoreEnabled = false;
        setFooterState(FOOTER_NONE);
        // requestRefresh and refreshComplete hide this text again.
        emptyView.setVisibility(VISIBLE);
    }

    private void requestRefresh() {
        emptyView.setVisibility(GONE);
        // A pending load-more is dropped so that, once the refresh completes, scroll stops can
        // request pages again. The footer itself stays until a completion method resets it.
        loadingMore = false;
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void checkLoadMore() {
        // isRefreshing keeps load-more from overlapping a pull, and loadingMore keeps one page
        // from being requested twice.
        if (listener == null || footerAdapter == null || !loadMoreEnabled || loadingMore || isRefreshing()) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Counts only the caller's items, so the threshold is the last real item whether or not a
        // footer row is shown.
        int count = footerAdapter.inner.getItemCount();
        if (!(layoutManager instanceof LinearLayoutManager) || count == 0) {
            return;
        }
        // With 20 items at positions 0–19, a last visible position of 19, or 20 for a visible
        // footer, starts loading.
        if (((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= count - 1) {
            // Set before the posted runnable runs, so another idle event in between cannot start a
            // second load.
            loadingMore = true;
            Runnable loadMore = () -> {
                setFooterState(FOOTER_LOADING);
                listener.onLoadMore();
            };
            // The footer row may not be inserted while the list is computing its layout.
            if (recyclerView.isComputingLayout()) {
                recyclerView.post(loadMore);
            } else {
                loadMore.run();
            }
        }
    }

    private void setFooterState(int state) {
        int old = footerState;
        footerState = state;
        // footerState is stored even when there is no adapter yet, so FooterAdapter counts the row
        // correctly once one is set. Equal states need no notification.
        if (footerAdapter == null || old == state) {
            return;
        }
        // The footer always follows the caller's items, so its position is their count: 20 items
        // put it at 20.
        int position = footerAdapter.inner.getItemCount();
        // From none the row appears, back to none it is removed, and between loading and no-more
        // the same row is rebound with the other text.
        if (old == FOOTER_NONE) {
            footerAdapter.notifyItemInserted(position);
        } else if (state == FOOTER_NONE) {
            footerAdapter.notifyItemRemoved(position);
        } else {
            footerAdapter.notifyItemChanged(position);
        }
    }

    private View createFooterView(Context context) {
        LinearLayout footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.HORIZONTAL);
        footer.setGravity(Gravity.CENTER);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                context.getResources().getDisplayMetrics());
        // RecyclerView layout params fix the row at full width and 48 dp high.
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // The dots must be child 0 and the text child 1, because bindFooterView finds them by
        // these indexes.
        LinearLoading loading = new LinearLoading(context);
        footer.addView(loading);
        TextView text = new TextView(context);
        text.setTextColor(0xFF999999);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setPadding(height / 4, 0, 0, 0);
        footer.addView(text);
        return footer;
    }

    private void bindFooterView(View footer) {
        LinearLayout layout = (LinearLayout) footer;
        // One row serves both states: loading runs the dots and shows the loading text, while
        // no-more stops the dots and shows the end text.
        boolean loading = footerState == FOOTER_LOADING;
        ((LinearLoading) layout.getChildAt(0)).setLoading(loading);
        ((TextView) layout.getChildAt(1)).setText(loading ? "正在加载..." : "没有更多");
    }

    /**
     * The caller's adapter with the footer row after its items. Item positions are the same as in
     * the caller's adapter.
     */
    @SuppressWarnings("unchecked")
    private class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The caller's adapter; XRecyclerView reads its count to place the footer and to find the
         * last item.
         */
        final RecyclerView.Adapter inner;

        FooterAdapter(RecyclerView.Adapter inner) {
            this.inner = inner;
            // Every change of the caller's adapter is forwarded with the same positions, since its
            // items come first and the footer follows them.
            inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // RecyclerView.Adapter only offers a single-item move notification, so a moved
                    // range is sent one item at a time.
                    for (int i = 0; i < itemCount; i++) {
                        notifyItemMoved(fromPosition + i, toPosition + i);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The footer state alone decides whether the extra row exists, matching the
            // notifications that setFooterState sends.
            return inner.getItemCount() + (footerState == FOOTER_NONE ? 0 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            // The inner adapter's view types pass through, so the caller's holders are still
            // created by its own adapter.
            return position < inner.getItemCount() ? inner.getItemViewType(position) : TYPE_FOOTER;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. A
                // footer holder can be reused for either state.
                return new RecyclerView.ViewHolder(createFooterView(parent.getContext())) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The holder's type, not its position, identifies the footer; bindFooterView reads
            // footerState at bind time.
            if (holder.getItemViewType() == TYPE_FOOTER) {
                bindFooterView(holder.itemView);
            } else {
                inner.onBindViewHolder(holder, position);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            if (holder.getItemViewType() == TYPE_FOOTER) {
                bindFooterView(holder.itemView);
            } else {
                inner.onBindViewHolder(holder, position, payloads);
            }
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            // Footer holders are kept away from the caller's adapter, which never created them.
            if (holder.getItemViewType() != TYPE_FOOTER) {
                inner.onViewRecycled(holder);
            }
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            if (holder.getItemViewType() != TYPE_FOOTER) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            if (holder.getItemViewType() != TYPE_FOOTER) {
                inner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // Attach and detach are passed through unchanged, so the inner adapter sees the real
            // RecyclerView.
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
