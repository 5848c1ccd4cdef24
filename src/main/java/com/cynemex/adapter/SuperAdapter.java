/*
 * Backs a RecyclerView with one list of items plus header rows before it and footer rows after it,
 * and maps each adapter position to a header, a data index or a footer. getItemCount and
 * getItemViewType lay the rows out as headers, then mData, then footers. onCreateViewHolder reuses
 * the stored header and footer views and inflates item rows, and onBindViewHolder subtracts the
 * header count before handing a row to onBind. The CRUD methods change mData and send the matching
 * notify call, shifted by the same header count.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynemex.adapter.internal.CRUD;
import com.cynemex.adapter.internal.IHeaderFooter;
import com.cynemex.adapter.internal.ILayoutManager;
import com.cynemex.adapter.internal.IViewBindData;
import com.cynemex.adapter.internal.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T, each item shown with one layout, with optional header
 * rows before the items and footer rows after them.
 * <p>
 * Two kinds of position are used. An adapter position counts the headers; a data position is the
 * index in mData. Everything handed to subclasses and listeners (onBind, the click listeners) and
 * every positional CRUD method uses data positions, so mData.get(position) is always the item.
 */
public abstract class SuperAdapter<T> extends RecyclerView.Adapter<SuperViewHolder>
        implements CRUD<T>, IHeaderFooter, ILayoutManager, IViewBindData<T, SuperViewHolder> {

    /**
     * View type of the i-th header is TYPE_HEADER + i, of the i-th footer TYPE_FOOTER + i.
     */
    private static final int TYPE_HEADER = 0x40000000;
    /**
     * Header types run from TYPE_HEADER up to just below TYPE_FOOTER, so 0x10000000 headers fit
     * before the two ranges meet; onCreateViewHolder relies on the footer range being the higher
     * one.
     */
    private static final int TYPE_FOOTER = 0x50000000;
    /**
     * Every item row shares this one type because all items use layoutResId; it stays below
     * TYPE_HEADER, which the range checks in onCreateViewHolder depend on.
     */
    private static final int TYPE_ITEM = 0;

    /**
     * The constructor stores the caller's list itself, not a copy, so changes made on either side
     * show on the other, but only changes made through this class send notify calls.
     */
    protected List<T> mData;

    private final Context context;
    private final int layoutResId;
    /**
     * Headers in display order; a header's index here is both its adapter position and its
     * view-type offset.
     */
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    /**
     * Keyed by view id and read again on every bind, so a listener set after rows are bound
     * reaches them only when they are bound again.
     */
    private final SparseArray<OnClickListener<T>> viewClickListeners = new SparseArray<>();
    private OnClickListener<T> itemClickListener;
    /**
     * Held only while attached, for getLayoutManager.
     */
    private RecyclerView recyclerView;

    public SuperAdapter(Context context, List<T> data, @LayoutRes int layoutResId) {
        this.context = context;
        // A null list becomes a new empty one, so mData is never null and the size and get calls
        // below need no null checks.
        this.mData = data == null ? new ArrayList<T>() : data;
        this.layoutResId = layoutResId;
    }

    /**
     * Fills one item row. position is the data position of item.
     */
    public abstract void onBind(SuperViewHolder holder, int viewType, int position, T item);

    public Context getContext() {
        return context;
    }

    /**
     * Called with the data position and the row's view when a row is clicked.
     */
    public void setOnItemClickListener(OnClickListener<T> listener) {
        itemClickListener = listener;
    }

    /**
     * Called with the data position and the clicked view when the view with viewId inside a row
     * is clicked. One listener per viewId; a later one replaces it.
     */
    public void setOnViewClickListener(int viewId, OnClickListener<T> listener) {
        viewClickListeners.put(viewId, listener);
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        // With 2 headers, 5 items and 1 footer this is 8: positions 0-1 are headers, 2-6 items, 7
        // the footer.
        return headerViews.size() + mData.size() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // Header i gets type TYPE_HEADER + i, a type of its own, so RecyclerView never gives
            // one header's holder to another.
            return TYPE_HEADER + position;
        }
        if (isFooterPosition(position)) {
            // The offset is the footer's index in footerViews: with 2 headers, 5 items and one
            // footer, position 7 gives TYPE_FOOTER + 0.
            return TYPE_FOOTER + position - headerViews.size() - mData.size();
        }
        return TYPE_ITEM;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footers are checked first because their types are the larger values; checking
        // TYPE_HEADER first would send footer types to headerViews as well.
        if (viewType >= TYPE_FOOTER) {
            return SuperViewHolder.of(footerViews.get(viewType - TYPE_FOOTER));
        }
        if (viewType >= TYPE_HEADER) {
            return SuperViewHolder.of(headerViews.get(viewType - TYPE_HEADER));
        }
        // Inflated with the parent so the layout params fit, but not attached, since RecyclerView
        // attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        final SuperViewHolder holder = SuperViewHolder.of(itemView);
        // Set once per holder, not per bind, and the position is read when the click happens, so
        // it stays right after items move; a click while the row has no position is dropped by the
        // -1 check.
        itemView.setOnClickListener(view -> {
            int position = dataPosition(holder);
            if (itemClickListener != null && position >= 0) {
                itemClickListener.onItemClick(position, view, mData.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        // Header and footer views arrive already filled by whoever added them, so there is nothing
        // to bind.
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            return;
        }
        // Shift to a data position: with 2 headers, adapter position 2 is mData index 0.
        int realPosition = position - headerViews.size();
        onBindViewHolder(holder, position, realPosition, mData.get(realPosition));
    }

    @Override
    public void onBindViewHolder(final SuperViewHolder holder, int position, int realPosition, T item) {
        // Each bind puts fresh listeners on the row's views that have registered ids, replacing
        // whatever the recycled row still carried; an id the layout doesn't contain is skipped.
        for (int i = 0; i < viewClickListeners.size(); i++) {
            final OnClickListener<T> listener = viewClickListeners.valueAt(i);
            View view = holder.findView(viewClickListeners.keyAt(i));
            if (view != null) {
                view.setOnClickListener(v -> {
                    // Looked up at click time rather than taken from the bind, for the same reason
                    // as the row click in onCreateViewHolder.
                    int dataPosition = dataPosition(holder);
                    if (dataPosition >= 0) {
                        listener.onItemClick(dataPosition, v, mData.get(dataPosition));
                    }
                });
            }
        }
        // For rows reaching here through onBindViewHolder above, the view type is TYPE_ITEM.
        onBind(holder, holder.getItemViewType(), realPosition, item);
    }

    /**
     * The data position of the row the holder shows now, or -1 when it shows none.
     */
    private int dataPosition(SuperViewHolder holder) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is removed or not
        // yet laid out; that result, like a header or footer position, falls outside 0..size-1 and
        // yields -1. With 2 headers, adapter position 4 gives 2.
        int position = holder.getAdapterPosition() - headerViews.size();
        return position >= 0 && position < mData.size() ? position : -1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cleared on detach so the old RecyclerView is not held and getLayoutManager returns null
        // again.
        this.recyclerView = null;
    }

    // ---------------------------------------------------------------- ILayoutManager

    @Override
    public boolean isEmpty() {
        // Counts only data items; headers and footers do not make the adapter non-empty.
        return mData.isEmpty();
    }

    /**
     * The layout manager of the list this adapter is set on, or null before it is set.
     */
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView == null ? null : recyclerView.getLayoutManager();
    }

    // ---------------------------------------------------------------- IHeaderFooter

    @Override
    public boolean isHeaderPosition(int position) {
        return position >= 0 && position < headerViews.size();
    }

    /**
     * Adds a row after the existing headers. A view already added is not added again.
     */
    @Override
    public void addHeaderView(View header) {
        // A view object can sit in only one row, so the same object is added once only.
        if (headerViews.contains(header)) {
            return;
        }
        headerViews.add(header);
        // The new header's adapter position is its index, so every item and footer moves down one.
        notifyItemInserted(headerViews.size() - 1);
    }

    @Override
    public int headerCount() {
        return headerViews.size();
    }

    @Override
    public boolean isHeaderView(View view) {
        return headerViews.contains(view);
    }

    @Override
    public boolean isFooterPosition(int position) {
        // Footers begin right after the last item: with 2 headers and 5 items the first footer is
        // at 7.
        int start = headerViews.size() + mData.size();
        return position >= start && position < start + footerViews.size();
    }

    /**
     * Adds a row after the existing footers. A view already added is not added again.
     */
    @Override
    public void addFooterView(View footer) {
        if (footerViews.contains(footer)) {
            return;
        }
        footerViews.add(footer);
        // The new footer is the last row overall, so its position is the new count minus one.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int footerCount() {
        return footerViews.size();
    }

    @Override
    public boolean isFooterView(View view) {
        return footerViews.contains(view);
    }

    // ---------------------------------------------------------------- CRUD (data positions)

    @Override
    public void add(int pos, T msg) {
        // pos is a data position from 0 to size inclusive; List.add throws
        // IndexOutOfBoundsException outside that range before anything is notified.
        mData.add(pos, msg);
        notifyItemInserted(headerViews.size() + pos);
    }

    @Override
    public void add(T msg) {
        add(mData.size(), msg);
    }

    @Override
    public void clear() {
        mData.clear();
        // Clearing, like removeAll and retainAll, refreshes the whole list, since no removed
        // positions are worked out.
        notifyDataSetChanged();
    }

    @Override
    public boolean contains(T msg) {
        return mData.contains(msg);
    }

    @Override
    public void addAll(List<T> messages) {
        addAllAt(mData.size(), messages);
    }

    @Override
    public void addAllAt(int position, List<T> messages) {
        // Null or empty input returns before notifying, so no zero-length range is reported.
        if (messages == null || messages.isEmpty()) {
            return;
        }
        mData.addAll(position, messages);
        // With 1 header, adding 3 items at data position 2 reports a range of 3 starting at
        // adapter position 3.
        notifyItemRangeInserted(headerViews.size() + position, messages.size());
    }

    @Override
    public void removeAll(List<T> messages) {
        // removeAll and retainAll compare with equals, so every equal item is affected wherever it
        // sits.
        mData.removeAll(messages);
        notifyDataSetChanged();
    }

    @Override
    public void retainAll(List<T> messages) {
        mData.retainAll(messages);
        notifyDataSetChanged();
    }

    @Override
    public boolean containsAll(List<T> messages) {
        return mData.containsAll(messages);
    }

    /**
     * Puts newMsg where oldMsg is; does nothing when oldMsg is not in the list.
     */
    @Override
    public void replace(T oldMsg, T newMsg) {
        // indexOf finds only the first equal item; later duplicates stay.
        int index = mData.indexOf(oldMsg);
        if (index >= 0) {
            set(index, newMsg);
        }
    }

    @Override
    public void remove(int pos) {
        // Takes a data position; when T is Integer, an int argument picks this overload rather
        // than remove(T).
        mData.remove(pos);
        notifyItemRemoved(headerViews.size() + pos);
    }

    /**
     * Does nothing when msg is not in the list.
     */
    @Override
    public void remove(T msg) {
        int index = mData.indexOf(msg);
        if (index >= 0) {
            remove(index);
        }
    }

    /**
     * The list afterwards holds exactly messages; null empties it.
     */
    @Override
    public void replaceAll(List<T> messages) {
        // Copied first, so passing mData itself keeps its items.
        List<T> items = messages == null ? new ArrayList<T>() : new ArrayList<>(messages);
        // Clear then add on the same list object, so the caller's shared list stays the one in
        // use.
        mData.clear();
        mData.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void set(int pos, T msg) {
        // set throws for a position outside 0..size-1; otherwise the row is redrawn in place at
        // its shifted adapter position.
        mData.set(pos, msg);
        notifyItemChanged(headerViews.size() + pos);
    }

    @Override
    public void setAll(List<T> messages) {
        addAll(messages);
    }

    @Override
    @Deprecated
    public void put(int pos, T msg) {
        set(pos, msg);
    }
}
