/*
 * Reports whether a list is empty and supplies its RecyclerView layout manager.
 */
package com.cynemex.adapter.internal;

import android.support.v7.widget.RecyclerView;

public interface ILayoutManager {
    boolean isEmpty();

    RecyclerView.LayoutManager getLayoutManager();
}
