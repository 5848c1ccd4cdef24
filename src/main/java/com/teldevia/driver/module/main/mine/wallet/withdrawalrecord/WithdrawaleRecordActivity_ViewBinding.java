/*
 * Binds the activity's ex_refresh_view field for ButterKnife. The constructor looks up the
 * required view by id in the source view and casts it to ExRefreshView. unbind clears both the
 * field and the stored target.
 */
package com.teldevia.driver.module.main.mine.wallet.withdrawalrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.view.refreshview.ExRefreshView;
import com.teldevia.driver.R;

public class WithdrawaleRecordActivity_ViewBinding<T extends WithdrawaleRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WithdrawaleRecordActivity_ViewBinding(T target, View source) {
    this.target = target;
    target.ex_refresh_view = Utils.findRequiredViewAsType(source, R.id.ex_refresh_view, "field 'ex_refresh_view'", ExRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ex_refresh_view = null;

    this.target = null;
  }
}
