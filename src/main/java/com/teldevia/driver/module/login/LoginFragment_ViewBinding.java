/*
 * Wires the login screen's views into a LoginFragment and sends their clicks back to it. The
 * constructor looks up eight views by id and stores them in the fragment's fields. It then gives
 * seven clickable views a Butter Knife DebouncingOnClickListener, and each of those listeners
 * forwards to the fragment's single onClick(View). Each clickable view is also kept in a private
 * field so that unbind() can detach its listener. unbind() nulls the fragment fields, removes the
 * listeners and clears target, so a second call throws.
 */
package com.teldevia.driver.module.login;

import android.inputmethodservice.KeyboardView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.driver.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  /**
   * The fragment receiving the bindings; it is null after unbind(), which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * The clickable views below are held only so unbind() can remove their listeners. Four of them
   * (head-left, forget, tv_agress3, policy) have no matching field in the fragment.
   */
  private View viewTextViewPolicy;

  private View viewBtnLogin;

  private View viewTvAgress3;

  private View viewImgHeadLeft;

  private View viewIvSwitch;

  private View viewTvRegister;

  private View viewTvLoginForget;

  @UiThread
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, so that one lookup both fills the fragment field and
    // receives the listener.
    View view;
    // findRequiredViewAsType throws if source has no view with this id or if the view is not an
    // EditText; the quoted text names the field in that error.
    target.mEtLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEtLoginPhone'", EditText.class);
    target.mEtLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mEtLoginPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'mIvSwitch' and method 'onClick'");
    target.mIvSwitch = Utils.castView(view, R.id.iv_switch, "field 'mIvSwitch'", ImageView.class);
    viewIvSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same onClick, so the fragment must tell the views apart by
        // the id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", AppCompatButton.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlAgress = Utils.findRequiredViewAsType(source, R.id.ll_agress, "field 'mLlAgress'", LinearLayout.class);
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'mKeyboardView'", KeyboardView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    // Bound only for its click. The fragment holds no field for this view, so the v passed to
    // onClick is its only reference to it.
    view = Utils.findRequiredView(source, R.id.img_head_left, "method 'onClick'");
    viewImgHeadLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget, "method 'onClick'");
    viewTvLoginForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agress3, "method 'onClick'");
    viewTvAgress3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_policy, "method 'onClick'");
    viewTextViewPolicy = view;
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
    // Read into a local so that the null check and the clearing below act on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtLoginPhone = null;
    target.mEtLoginPwd = null;
    target.mIvSwitch = null;
    target.mBtnLogin = null;
    target.mTvRegister = null;
    target.mLlAgress = null;
    target.mKeyboardView = null;
    target.checkBox = null;

    // Removing the listeners drops the anonymous classes' references to target, so the views no
    // longer point back at the fragment.
    viewIvSwitch.setOnClickListener(null);
    viewIvSwitch = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewImgHeadLeft.setOnClickListener(null);
    viewImgHeadLeft = null;
    viewTvLoginForget.setOnClickListener(null);
    viewTvLoginForget = null;
    viewTvAgress3.setOnClickListener(null);
    viewTvAgress3 = null;
    viewTextViewPolicy.setOnClickListener(null);
    viewTextViewPolicy = null;

    // Cleared last; it is the flag that makes a second unbind() throw IllegalStateException.
    this.target = null;
  }
}
