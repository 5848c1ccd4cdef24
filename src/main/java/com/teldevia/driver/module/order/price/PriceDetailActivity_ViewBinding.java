/*
 * ButterKnife binding for PriceDetailActivity. The constructor looks up the five annotated views
 * in source and stores them in the activity's fields. It also sends clicks on the rules text and
 * the close icon to the activity's onClick, and unbind reverses all of it. Every lookup is
 * required, so a layout missing any of these ids fails during construction.
 */
package com.teldevia.driver.module.order.price;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.driver.R;
import com.teldevia.driver.widget.ImageViewPlus;
import com.teldevia.driver.widget.TextViewPlus;

public class PriceDetailActivity_ViewBinding<T extends PriceDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the activity's field has been cleared.
   */
  private View ruleView;

  private View closeView;

  @UiThread
  public PriceDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a TextViewPlus.
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'mTvRule' and method 'onClick'");
    target.mTvRule = Utils.castView(view, R.id.tv_rule, "field 'mTvRule'", TextViewPlus.class);
    ruleView = view;
    // DebouncingOnClickListener drops further clicks that arrive right after one it has handled,
    // so a quick double tap does not open the rules page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageViewPlus.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLlAdditional = Utils.findRequiredViewAsType(source, R.id.ll_additional, "field 'mLlAdditional'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPrice = null;
    target.mRecyclerView = null;
    target.mTvRule = null;
    target.mIvClose = null;
    target.mLlAdditional = null;

    ruleView.setOnClickListener(null);
    ruleView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
