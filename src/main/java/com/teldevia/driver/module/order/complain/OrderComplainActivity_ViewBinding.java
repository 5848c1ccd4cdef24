/*
 * Binds the complaint screen's head view and RecyclerView fields into the activity, and clears
 * them on unbind.
 */
package com.teldevia.driver.module.order.complain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.view.HeadView;
import com.teldevia.driver.R;

public class OrderComplainActivity_ViewBinding<T extends OrderComplainActivity> implements Unbinder {

  protected T target;

  @UiThread
  public OrderComplainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing from the source view or has another type, so the layout set
    // before ButterKnife.bind must contain both.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
