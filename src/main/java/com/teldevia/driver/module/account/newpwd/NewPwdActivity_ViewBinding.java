/*
 * Binds NewPwdActivity's view fields from a root view and routes clicks on the switch and submit
 * views to the activity's onClick; unbind reverses all of it. Every lookup is required, so a
 * layout missing any of the six ids throws during construction. Clicks go through
 * DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package com.teldevia.driver.module.account.newpwd;

import android.inputmethodservice.KeyboardView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.driver.R;
import com.teldevia.driver.widget.EditTextPlus;
import com.teldevia.driver.widget.ImageViewPlus;

public class NewPwdActivity_ViewBinding<T extends NewPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listeners after the activity's fields have been cleared.
   */
  private View ivSwitchView;

  private View btnSubmitView;

  @UiThread
  public NewPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mImgHeadLeft = Utils.findRequiredViewAsType(source, R.id.img_head_left, "field 'mImgHeadLeft'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", EditTextPlus.class);
    View view;
    // The view is found once, then cast for the field and also given the listener, so one id
    // serves both the field binding and the onClick binding.
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'mIvSwitch' and method 'onClick'");
    target.mIvSwitch = Utils.castView(view, R.id.iv_switch, "field 'mIvSwitch'", ImageViewPlus.class);
    ivSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", AppCompatButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'mKeyboardView'", KeyboardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgHeadLeft = null;
    target.mTvTitle = null;
    target.mEtNewPwd = null;
    target.mIvSwitch = null;
    target.mBtnSubmit = null;
    target.mKeyboardView = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous click
    // handlers.
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
