/*
 * Links HomeFragment's notice bar, message list and loading indicator fields to views in the
 * fragment layout, and clears them on unbind. Each lookup throws if its view id is missing or the
 * view has an unexpected type, so the layout must contain all four.
 */
package com.teldevia.driver.module.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.view.loadingview.BallLoading;
import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.teldevia.driver.R;
import com.teldevia.driver.widget.TextViewPlus;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set to null by unbind, after which a second unbind throws.
   */
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The notice bar's text and container are bound separately; the fragment sets the text and
    // toggles the container's visibility.
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextViewPlus.class);
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'mXRecyclerView'", XRecyclerView.class);
    target.mLayoutNotice = Utils.findRequiredViewAsType(source, R.id.layout_notice, "field 'mLayoutNotice'", LinearLayout.class);
    target.mBallLoading = Utils.findRequiredViewAsType(source, R.id.ball, "field 'mBallLoading'", BallLoading.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the references to the fragment's old views.
    target.mTvNotice = null;
    target.mXRecyclerView = null;
    target.mLayoutNotice = null;
    target.mBallLoading = null;

    this.target = null;
  }
}
