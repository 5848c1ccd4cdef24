/*
 * Wires WithdrawalActivity's layout to its fields and handlers. The constructor looks up each view
 * by id in source, casts it to the field's type and stores it on the target, then attaches
 * listeners that forward clicks to onClick and money edits to onTextChanged. unbind reverses this
 * by nulling the target's fields, detaching each listener it attached and dropping its own
 * references, and it may run only once. A lookup throws, naming the field or method, when a
 * required id is missing or has the wrong type, so the layout and these ids must stay in step.
 */
package com.teldevia.driver.module.main.mine.wallet.withdrawal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynemex.view.HeadView;
import com.teldevia.driver.R;

public class WithdrawalActivity_ViewBinding<T extends WithdrawalActivity>
    implements Unbinder {
  /**
   * Cleared by unbind. A null target marks the bindings as gone and makes a second unbind throw
   * IllegalStateException.
   */
  protected T target;

  /**
   * Only views that got a listener are kept here, so unbind can detach them; views bound only to
   * fields are not held.
   */
  private View btnWithdrawalView;

  private View etWithdrawalMoneyView;
  /**
   * Kept because removeTextChangedListener needs the same watcher object that was added.
   */
  private TextWatcher moneyTextWatcher;

  private View rlWithdrawalToTheCardView;

  private View rlWithdrawalToTheWeixinView;

  private View rlWithdrawalToTheZhifubaoView;

  private View rlAccountNameView;

  @UiThread
  public WithdrawalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mTvWithdrawalToTheCard = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_to_the_card, "field 'mTvWithdrawalToTheCard'", TextView.class);
    target.mTvWithdrawalToTheWeixin = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_to_the_weixin, "field 'mTvWithdrawalToTheWeixin'", TextView.class);
    target.mTvWithdrawalToTheZhifubao = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_to_the_zhifubao, "field 'mTvWithdrawalToTheZhifubao'", TextView.class);
    target.mIvHook1 = Utils.findRequiredViewAsType(source, R.id.iv_hook1, "field 'mIvHook1'", ImageView.class);
    target.mIvHook2 = Utils.findRequiredViewAsType(source, R.id.iv_hook2, "field 'mIvHook2'", ImageView.class);
    target.mIvHook3 = Utils.findRequiredViewAsType(source, R.id.iv_hook3, "field 'mIvHook3'", ImageView.class);
    target.mTvCanBeWithdrawalAmount = Utils.findRequiredViewAsType(source, R.id.tv_can_be_withdrawal_amount, "field 'mTvCanBeWithdrawalAmount'", TextView.class);
    target.mTvTheActualToAccount = Utils.findRequiredViewAsType(source, R.id.tv_the_actual_to_account, "field 'mTvTheActualToAccount'", TextView.class);
    target.mTvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mTvAccountName'", TextView.class);
    View view;
    // Uses findRequiredView followed by castView because the plain View is also needed for the
    // listener. The description names both the field and onClick so a lookup failure reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.btn_withdrawal, "field 'mBtnWithdrawal' and method 'onClick'");
    target.mBtnWithdrawal = Utils.castView(view, R.id.btn_withdrawal, "field 'mBtnWithdrawal'", Button.class);
    btnWithdrawalView = view;
    // DebouncingOnClickListener ignores clicks from any view using it until the main thread posts
    // the re-enable, so a quick double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtWithdrawalAccount = Utils.findRequiredViewAsType(source, R.id.et_withdrawal_account, "field 'mEtWithdrawalAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_withdrawal_money, "field 'mEtWithdrawalMoney' and method 'onTextChanged'");
    target.mEtWithdrawalMoney = Utils.castView(view, R.id.et_withdrawal_money, "field 'mEtWithdrawalMoney'", EditText.class);
    etWithdrawalMoneyView = view;
    // Only onTextChanged is forwarded, and the before and after callbacks stay empty. The
    // activity's own setText calls inside onTextChanged come back through this watcher.
    moneyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(moneyTextWatcher);
    target.mEtLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtLoginPassword'", EditText.class);
    // The payout rows have no field, only the click handler, so only the view reference is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.rl_withdrawal_to_the_card, "method 'onClick'");
    rlWithdrawalToTheCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_withdrawal_to_the_weixin, "method 'onClick'");
    rlWithdrawalToTheWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_withdrawal_to_the_zhifubao, "method 'onClick'");
    rlWithdrawalToTheZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_name, "method 'onClick'");
    rlAccountNameView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mTvWithdrawalToTheCard = null;
    target.mTvWithdrawalToTheWeixin = null;
    target.mTvWithdrawalToTheZhifubao = null;
    target.mIvHook1 = null;
    target.mIvHook2 = null;
    target.mIvHook3 = null;
    target.mTvCanBeWithdrawalAmount = null;
    target.mTvTheActualToAccount = null;
    target.mTvAccountName = null;
    target.mBtnWithdrawal = null;
    target.mEtWithdrawalAccount = null;
    target.mEtWithdrawalMoney = null;
    target.mEtLoginPassword = null;

    // Listeners are detached before the references are dropped; once a reference is nulled, its
    // view can no longer be reached to detach it.
    btnWithdrawalView.setOnClickListener(null);
    btnWithdrawalView = null;
    ((TextView) etWithdrawalMoneyView).removeTextChangedListener(moneyTextWatcher);
    moneyTextWatcher = null;
    etWithdrawalMoneyView = null;
    rlWithdrawalToTheCardView.setOnClickListener(null);
    rlWithdrawalToTheCardView = null;
    rlWithdrawalToTheWeixinView.setOnClickListener(null);
    rlWithdrawalToTheWeixinView = null;
    rlWithdrawalToTheZhifubaoView.setOnClickListener(null);
    rlWithdrawalToTheZhifubaoView = null;
    rlAccountNameView.setOnClickListener(null);
    rlAccountNameView = null;

    this.target = null;
  }
}
