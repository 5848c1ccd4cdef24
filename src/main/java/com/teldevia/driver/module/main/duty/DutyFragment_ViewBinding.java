/*
 * Binds DutyFragment's settings text, duty buttons and loading ring by id, and routes clicks on
 * the settings view to the fragment's onClick. unbind clears every field, removes the click
 * listener and forgets the target; calling it twice throws.
 */
package com.teldevia.driver.module.main.duty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynemex.view.loadingview.RingLoading;
import com.teldevia.driver.R;

public class DutyFragment_ViewBinding<T extends DutyFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener installed in the constructor.
   */
  private View settingView;

  @UiThread
  public DutyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'mTvSetting' and method 'onClick'");
    target.mTvSetting = Utils.castView(view, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
    settingView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding them to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvOffDuty = Utils.findRequiredViewAsType(source, R.id.tv_off_duty, "field 'mTvOffDuty'", TextView.class);
    target.mTvOnDuty = Utils.findRequiredViewAsType(source, R.id.tv_on_duty, "field 'mTvOnDuty'", TextView.class);
    target.mRingLoading = Utils.findRequiredViewAsType(source, R.id.ring_loading, "field 'mRingLoading'", RingLoading.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSetting = null;
    target.mTvOffDuty = null;
    target.mTvOnDuty = null;
    target.mRingLoading = null;

    // Removing the listener drops the view's reference to the target, which the anonymous listener
    // class holds.
    settingView.setOnClickListener(null);
    settingView = null;

    this.target = null;
  }
}
