/*
 * Connects the city picker's three views to CitiesActivity's fields and releases them again. The
 * constructor looks up each view by id in source, and unbind later clears those fields.
 */
package com.teldevia.driver.module.order.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.view.HeadView;
import com.teldevia.driver.R;

/**
 * Binds head_view, tv_city and list_view on the activity. unbind() nulls them and clears target, so
 * a second call throws IllegalStateException.
 */
public class CitiesActivity_ViewBinding<T extends CitiesActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind runs.
   */
  protected T target;

  @UiThread
  public CitiesActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once, with the field name in the message, if the id is absent from
    // source or the view is of another type.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mTvCity = null;
    target.mListView = null;

    this.target = null;
  }
}
