/*
 * ExRefreshView calls onRefresh on a pull and onLoadMore when scrolling stops at the last item.
 */
package com.cynemex.view.refreshview;

/**
 * Callbacks of ExRefreshView: a pull asks for the first page, a scroll to the end for the next.
 */
public interface RefreshViewListener {
    void onRefresh();

    void onLoadMore();
}
