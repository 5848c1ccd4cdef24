/*
 * Creates view holders by view type and binds one data item to a holder.
 */
package com.cynemex.adapter.internal;

import android.view.ViewGroup;

public interface IViewBindData<DATA, VH> {
    VH onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(VH holder, int position, int realPosition, DATA data);
}
