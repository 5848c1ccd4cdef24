/*
 * Attaches the header row's views to a ChangeAddrActivity.ViewHolder and later detaches them. The
 * constructor looks up four views by id inside the given header and writes them into the holder's
 * fields. unbind clears those fields and drops the holder reference.
 */
package com.teldevia.driver.module.order.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldevia.driver.R;

public class ChangeAddrActivity$ViewHolder_ViewBinding<T extends ChangeAddrActivity.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ChangeAddrActivity$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup is required, so a header layout that lacks one of these ids, or holds a
        // different view type there, fails here.
        target.mTvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'mTvAddr'", TextView.class);
        target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
        target.mLayoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'mLayoutItem'", LinearLayout.class);
        target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.mTvAddr = null;
            t.mTvDetail = null;
            t.mLayoutItem = null;
            t.mTvTag = null;
            this.target = null;
        }
    }
}
