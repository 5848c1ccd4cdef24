/*
 * Binds IdentityActivity's header, text and input views by id and routes taps on the next view to
 * onClick; unbind nulls those fields and detaches the listener. Any missing id or mismatched type
 * makes the constructor throw, so it must run after the layout is set.
 */
package com.teldevia.driver.module.account.identity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.driver.R;
import com.teldevia.driver.widget.EditTextPlus;

public class IdentityActivity_ViewBinding<T extends IdentityActivity> implements Unbinder {
  protected T target;

  /**
   * Held separately so unbind can remove the click listener after the target's field is cleared.
   */
  private View nextView;

  @UiThread
  public IdentityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The back image is bound only as a field; its click handler is set in the activity's
    // onCreate.
    target.mImgHeadLeft = Utils.findRequiredViewAsType(source, R.id.img_head_left, "field 'mImgHeadLeft'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditTextPlus.class);
    target.mEtId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'mEtId'", EditTextPlus.class);
    View nextView = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = Utils.castView(nextView, R.id.tv_next, "field 'mTvNext'", TextView.class);
    this.nextView = nextView;
    // Debounced, so rapid double taps submit the form once rather than starting two requests.
    nextView.setOnClickListener(new DebouncingOnClickListener() {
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
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgHeadLeft = null;
    target.mTvTitle = null;
    target.mTvNotice = null;
    target.mEtPhone = null;
    target.mEtId = null;
    target.mTvNext = null;

    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
