/*
 * On construction it finds the pager and the enter button in the source view, stores them on the
 * target and attaches a debounced click listener to the button; unbind reverses each step. A
 * binding can be unbound once only, because the second call finds target already null.
 */
package com.teldevia.driver.module.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.driver.R;

/**
 * Binds the pager and the enter button of GuideActivity, and routes enter taps to onClick.
 */
public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it as its already-cleared marker.
   */
  protected T target;

  /**
   * Kept so unbind can detach the listener after the target's own field has been nulled.
   */
  private View enterView;

  @UiThread
  public GuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // findRequiredView throws if the layout lacks this id, with a message naming the field and the
    // method.
    View enterView = Utils.findRequiredView(source, R.id.tv_enter, "field 'mTvEnter' and method 'onClick'");
    target.mTvEnter = Utils.castView(enterView, R.id.tv_enter, "field 'mTvEnter'", TextView.class);
    this.enterView = enterView;
    // Debouncing ignores taps that follow in quick succession, so one press reaches onClick once.
    enterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTvEnter = null;

    // Clearing the listener drops its reference to target, so the activity is not kept reachable
    // through the view.
    enterView.setOnClickListener(null);
    enterView = null;

    this.target = null;
  }
}
