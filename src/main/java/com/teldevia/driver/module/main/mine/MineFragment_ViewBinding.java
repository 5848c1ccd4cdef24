/*
 * Finds the avatar, three text views and five rows in the fragment's root view, writes them into
 * the fragment's fields and gives each row its own debounced listener. unbind nulls every field,
 * detaches every listener and then marks the binding cleared. Construction is meant for the UI
 * thread, and unbind may run once only.
 */
package com.teldevia.driver.module.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.driver.R;
import com.teldevia.driver.widget.CircleImageView;

/**
 * Binds the profile card and the five entry rows of MineFragment. Every row forwards its tap to
 * the one onClick, which branches on the view id.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Non-null between construction and unbind; null means unbind has already run.
   */
  protected T target;

  /**
   * Each row is kept here as well as on target, one field per row, so unbind can still detach its
   * listener after target's fields are nulled.
   */
  private View viewRlWallet;

  private View viewRlEvaluation;

  private View viewRlMessage;

  private View viewRlHelp;

  private View viewRlSetting;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each row in turn; each row is copied into its own field before the next lookup
    // overwrites it.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these views fails here and not later in showDriver.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'mTvCarNumber'", TextView.class);
    target.mTvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'mTvCarInfo'", TextView.class);
    // Rows are looked up as plain Views so the same object can take the listener; castView then
    // checks that it is a RelativeLayout before the field is set.
    view = Utils.findRequiredView(source, R.id.rl_wallet, "field 'mRlWallet' and method 'onClick'");
    target.mRlWallet = Utils.castView(view, R.id.rl_wallet, "field 'mRlWallet'", RelativeLayout.class);
    viewRlWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the row itself, so MineFragment.onClick sees R.id.rl_wallet as its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_evaluation, "field 'mRlEvaluation' and method 'onClick'");
    target.mRlEvaluation = Utils.castView(view, R.id.rl_evaluation, "field 'mRlEvaluation'", RelativeLayout.class);
    viewRlEvaluation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'mRlMessage' and method 'onClick'");
    target.mRlMessage = Utils.castView(view, R.id.rl_message, "field 'mRlMessage'", RelativeLayout.class);
    viewRlMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "field 'mRlHelp' and method 'onClick'");
    target.mRlHelp = Utils.castView(view, R.id.rl_help, "field 'mRlHelp'", RelativeLayout.class);
    viewRlHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'mRlSetting' and method 'onClick'");
    target.mRlSetting = Utils.castView(view, R.id.rl_setting, "field 'mRlSetting'", RelativeLayout.class);
    viewRlSetting = view;
    // The last of the five rows; after this, every row routes its tap to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled first so the fragment keeps no references to the layout's views.
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvCarNumber = null;
    target.mTvCarInfo = null;
    target.mRlWallet = null;
    target.mRlEvaluation = null;
    target.mRlMessage = null;
    target.mRlHelp = null;
    target.mRlSetting = null;

    // Listeners are cleared through the stored views, not through target, whose fields are already
    // null at this point.
    viewRlWallet.setOnClickListener(null);
    viewRlWallet = null;
    viewRlEvaluation.setOnClickListener(null);
    viewRlEvaluation = null;
    viewRlMessage.setOnClickListener(null);
    viewRlMessage = null;
    viewRlHelp.setOnClickListener(null);
    viewRlHelp = null;
    viewRlSetting.setOnClickListener(null);
    viewRlSetting = null;

    // Nulled last, as it is the marker the check at the top reads.
    this.target = null;
  }
}
