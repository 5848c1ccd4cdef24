/*
 * Feeds a RecyclerView from dataList with one item layout, plus an optional footer row at position
 * dataList.size(). Subclasses only bind item rows through onBindItemHolder; holder creation, click
 * dispatch and the footer row are handled here. setAll, addAll and clear change dataList in place
 * and send the matching notification, so appended pages animate in and replaced data redraws the
 * whole list.
 */
package com.cynemex.view.refreshview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynemex.adapter.OnClickListener;
import com.cynemex.adapter.internal.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the paged lists: the items of dataList, each with one layout, and at most one
 * footer row after them. Positions are indexes in dataList.
 */
public abstract class RefreshAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    private static final int TYPE_ITEM = 0;

    /**
     * The caller's list is kept as given, so setAll, addAll and clear modify that list as well.
     */
    protected List<T> dataList;

    private final Context context;
    private final int layoutResId;
    private View footerView;
    /**
     * Each footer view gets its own view type, so a holder of an earlier footer is never reused
     * for a later one.
     */
    private int footerType = TYPE_ITEM;
    private OnClickListener<T> itemClickListener;

    public RefreshAdapter(Context context, List<T> dataList, @LayoutRes int layoutResId) {
        this.context = context;
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
        this.layoutResId = layoutResId;
    }

    /**
     * Fills one item row. position is the index of item in dataList.
     */
    public abstract void onBindItemHolder(SuperViewHolder holder, int viewType, int position, T item);

    public Context getContext() {
        return context;
    }

    public void setOnItemClickListener(OnClickListener<T> listener) {
        itemClickListener = listener;
    }

    /**
     * Shows footer as the last row, in place of any earlier footer.
     */
    public void setFooterView(View footer) {
        if (footerView == footer) {
            return;
        }
        boolean had = footerView != null;
        footerView = footer;
        footerType++;
        // The footer always sits at dataList.size(). Replacing an existing footer is a change at
        // that position; a first footer is an insertion there.
        if (had) {
            notifyItemChanged(dataList.size());
        } else {
            notifyItemInserted(dataList.size());
        }
    }

    /**
     * The list afterwards holds exactly items (a first page replacing the old rows).
     */
    public void setAll(List<T> items) {
        // Copied first so that passing dataList itself, or a view of it, is not emptied by the
        // clear below.
        List<T> copy = items == null ? new ArrayList<T>() : new ArrayList<>(items);
        dataList.clear();
        dataList.addAll(copy);
        notifyDataSetChanged();
    }

    /**
     * Appends items after the present ones (a next page).
     */
    public void addAll(List<T> items) {
        // Null or empty input inserts nothing and sends no notification.
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = dataList.size();
        dataList.addAll(items);
        // Only the new range is announced: 10 existing rows plus a page of 5 insert positions
        // 10–14, and the footer moves to 15.
        notifyItemRangeInserted(start, items.size());
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position past the items is the footer: with 10 items and a footer, position 10
        // returns footerType.
        return position < dataList.size() ? TYPE_ITEM : footerType;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_ITEM) {
            // Non-item types only ever come from the footer, which is wrapped as given rather than
            // inflated.
            return SuperViewHolder.of(footerView);
        }
        View itemView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        final SuperViewHolder holder = SuperViewHolder.of(itemView);
        // The position is read at click time, so it stays correct after inserts and removals. The
        // bounds check skips holders that are no longer in the adapter (NO_POSITION, −1) and the
        // footer.
        itemView.setOnClickListener(view -> {
            int position = holder.getAdapterPosition();
            if (itemClickListener != null && position >= 0 && position < dataList.size()) {
                itemClickListener.onItemClick(position, view, dataList.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        // The footer row is not bound here; it shows whatever the caller put into its view.
        if (position < dataList.size()) {
            onBindItemHolder(holder, holder.getItemViewType(), position, dataList.get(position));
        }
    }
}
