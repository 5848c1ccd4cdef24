/*
 * Shared shape of the row and in-row view click callbacks, which hand over the clicked item with
 * it.
 */
package com.cynemex.adapter;

import android.view.View;

/**
 * Click on a list row, or on a view inside it: position is the item's index in the adapter's
 * data (headers not counted), view the clicked view, item the data shown there.
 */
public interface OnClickListener<T> {
    void onItemClick(int position, View view, T item);
}
