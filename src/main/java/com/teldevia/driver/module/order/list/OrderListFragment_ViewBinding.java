/*
 * Fills the fragment's two view fields from the inflated layout and clears them again on unbind.
 * The constructor fails if either id is missing or holds a view of the wrong type. unbind throws
 * IllegalStateException on a second call, because it nulls target at the end.
 */
package com.teldevia.driver.module.order.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.teldevia.driver.R;

public class OrderListFragment_ViewBinding<T extends OrderListFragment> implements Unbinder {
    @UiThread
    public OrderListFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'mXRecyclerView'", XRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTvEmpty = null;
        target.mXRecyclerView = null;

        this.target = null;
    }

    protected T target;
}
