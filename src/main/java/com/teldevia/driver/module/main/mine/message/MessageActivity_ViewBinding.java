/*
 * Connects MessageActivity's layout to its fields and click handler. The constructor looks up the
 * list view and the header's right-hand view, failing if either is missing, and routes that view's
 * clicks to onClick. unbind reverses all of this and can succeed only once.
 */
package com.teldevia.driver.module.main.mine.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.teldevia.driver.R;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  private View clickView;

  @UiThread
  public MessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'mXRecyclerView'", XRecyclerView.class);
    clickView = Utils.findRequiredView(source, R.id.tx_head_right, "method 'onClick'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap opens
    // a single confirmation dialog.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, since the fields below were
    // cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXRecyclerView = null;

    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
