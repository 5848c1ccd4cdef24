/*
 * Attaches the activity's four main views from its content view. The constructor finds each view
 * by id in the source view and stores it in the activity's fields, and unbind sets them back to
 * null.
 */
package com.teldevia.driver.module.order.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.view.HeadView;
import com.teldevia.driver.R;

public class ChangeAddrActivity_ViewBinding<T extends ChangeAddrActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ChangeAddrActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Each view is required, so a layout that lacks one of these ids, or uses a different view
        // type there, fails during binding, before any of these fields is used.
        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
        target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
        target.mEdInput = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'mEdInput'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // Calling unbind twice throws, since the first call already dropped target.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.mHeadView = null;
            t.mTvCity = null;
            t.mEdInput = null;
            t.mRecyclerView = null;
            this.target = null;
        }
    }
}
