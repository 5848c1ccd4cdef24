/*
 * Connects the activity's views to its fields and handlers. The constructor finds each required
 * view by id, casts it, stores it in the target and attaches listeners that forward to onClick or
 * onText. It keeps its own references to those views and to the text watcher, so unbind can detach
 * exactly those listeners and null the target's fields. unbind works once; a second call throws.
 */
package com.teldevia.driver.module.order.price;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynemex.view.HeadView;
import com.teldevia.driver.R;
import com.teldevia.driver.widget.ImageViewPlus;

public class PriceInputActivity_ViewBinding<T extends PriceInputActivity> implements Unbinder {
  protected T target;

  private View tvCheckView;

  private View etPriceView;

  private TextWatcher etPriceTextWatcher;

  private View ivPhoneView;

  private View tvReceivedCashView;

  @UiThread
  public PriceInputActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or has another type. The quoted text
    // names the field and appears in that error.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone' and method 'onClick'");
    target.mIvPhone = Utils.castView(view, R.id.iv_phone, "field 'mIvPhone'", ImageViewPlus.class);
    ivPhoneView = view;
    // A debouncing listener forwards the click. All three clickable views share target.onClick,
    // which chooses its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_price, "field 'mEtPrice' and method 'onText'");
    target.mEtPrice = Utils.castView(view, R.id.et_price, "field 'mEtPrice'", EditText.class);
    etPriceView = view;
    // Only onTextChanged forwards anything, and it passes the whole current text rather than the
    // changed range. The other two callbacks are empty.
    etPriceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onText(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPriceTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'mTvCheck' and method 'onClick'");
    target.mTvCheck = Utils.castView(view, R.id.tv_check, "field 'mTvCheck'", TextView.class);
    tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_received_cash, "field 'mTvReceivedCash' and method 'onClick'");
    target.mTvReceivedCash = Utils.castView(view, R.id.tv_received_cash, "field 'mTvReceivedCash'", TextView.class);
    tvReceivedCashView = view;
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
    // The field is cleared last, so a second unbind reads null here and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mHeadView = null;
    target.mIvAvatar = null;
    target.mTvInfo = null;
    target.mIvPhone = null;
    target.mEtPrice = null;
    target.mTvCheck = null;
    target.mTvReceivedCash = null;

    // Listeners are removed through the views held here, because the target's fields have already
    // been set to null.
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    ((TextView) etPriceView).removeTextChangedListener(etPriceTextWatcher);
    etPriceTextWatcher = null;
    etPriceView = null;
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    tvReceivedCashView.setOnClickListener(null);
    tvReceivedCashView = null;

    this.target = null;
  }
}
