/*
 * Binds the screen's three EditText fields and its confirm button from a root view, and routes
 * clicks to onClick. findRequiredView throws if an id is absent, and castView throws if the view
 * is of another type. unbind undoes all of this.
 */
package com.teldevia.driver.module.account.modify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.driver.R;

public class PwdModifyActivity_ViewBinding<T extends PwdModifyActivity> implements Unbinder {
  protected T target;

  private View confirmView;

  @UiThread
  public PwdModifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtOldPw = Utils.findRequiredViewAsType(source, R.id.et_old_pw, "field 'mEtOldPw'", EditText.class);
    target.mEtNewPw = Utils.findRequiredViewAsType(source, R.id.et_new_pw, "field 'mEtNewPw'", EditText.class);
    target.mEtComfigPw = Utils.findRequiredViewAsType(source, R.id.et_comfig_pw, "field 'mEtComfigPw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_change, "field 'btn_confirm_change' and method 'onClick'");
    target.btn_confirm_change = Utils.castView(view, R.id.btn_confirm_change, "field 'btn_confirm_change'", Button.class);
    confirmView = view;
    // The debouncing listener ignores repeat taps that land before it re-enables, so a fast double
    // tap submits the reset once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtOldPw = null;
    target.mEtNewPw = null;
    target.mEtComfigPw = null;
    target.btn_confirm_change = null;

    // Removing the listener stops the button from keeping a reference to the activity through the
    // anonymous class.
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
