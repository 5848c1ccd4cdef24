/*
 * Connects HelpCenterActivity to its layout. The constructor looks up the list and the two
 * clickable rows, stores the list in the activity and routes both rows' clicks to onClick, and
 * unbind reverses all of it. The row views are kept so their listeners can be removed later.
 */
package com.teldevia.driver.module.main.mine.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.driver.R;

public class HelpCenterActivity_ViewBinding<T extends HelpCenterActivity> implements Unbinder {
  protected T target;

  private View viewContactCustomerService;

  private View viewAdviceFeedback;

  @UiThread
  public HelpCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout, so a missing view fails here
    // rather than later.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_contact_customer_service, "method 'onClick'");
    viewContactCustomerService = view;
    // The debouncing listener drops clicks that arrive too soon after another, so a double tap
    // acts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_advice_feedback, "method 'onClick'");
    viewAdviceFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view = null;

    viewContactCustomerService.setOnClickListener(null);
    viewContactCustomerService = null;
    viewAdviceFeedback.setOnClickListener(null);
    viewAdviceFeedback = null;

    this.target = null;
  }
}
