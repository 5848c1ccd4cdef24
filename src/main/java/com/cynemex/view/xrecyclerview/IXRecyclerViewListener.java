/*
 * XRecyclerView calls onRefresh on a pull or on its onRefresh(), and onLoadMore when scrolling
 * stops at the last item.
 */
package com.cynemex.view.xrecyclerview;

/**
 * Callbacks of XRecyclerView: a pull (or XRecyclerView.onRefresh) asks for the first page, a
 * scroll to the end asks for the next one.
 */
public interface IXRecyclerViewListener {
    void onRefresh();

    void onLoadMore();
}
