/*
 * Drives the password-change screen for a signed-in driver. A shared text watcher enables the
 * confirm button only while the old, new and confirm fields are all non-empty. A click runs the
 * local checks and then hands the passwords to the injected presenter. On success the presenter
 * calls showRelogin, which opens a dialog whose confirm button starts logout. Once logout
 * succeeds, toLogin opens the login screen and closes this one.
 */
package com.teldevia.driver.module.account.modify;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynemex.utils.text.RegUtils;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BaseActivity;
import com.teldevia.driver.module.account.modify.dagger.DaggerPwdModifyComponent;
import com.teldevia.driver.module.account.modify.dagger.PwdModifyModule;
import com.teldevia.driver.module.login.LoginActivity;
import com.teldevia.driver.util.SpaceFilter;
import com.teldevia.driver.widget.dialog.DialogCreator;
import com.teldevia.driver.widget.dialog.OnDefaultListener;

import javax.inject.Inject;

/**
 * 说明：修改密码
 */

public class PwdModifyActivity extends BaseActivity implements PwdModifyContract.View, TextWatcher {
    /**
     * Stays null until the Dagger component built in onCreate runs inject, so no click or dialog
     * callback may reach it earlier.
     */
    @Inject
    PwdModifyPresenter presenter;

    @BindView(R.id.et_old_pw)
    EditText mEtOldPw;

    @BindView(R.id.et_new_pw)
    EditText mEtNewPw;

    @BindView(R.id.et_comfig_pw)
    EditText mEtComfigPw;

    @BindView(R.id.btn_confirm_change)
    Button btn_confirm_change;

    /**
     * Kept in a field so the dialog's own confirm callback can dismiss it; it is set back to null
     * afterwards, and the null check there stops a second dismiss.
     */
    Dialog reloginDialog;

    @OnClick({R.id.btn_confirm_change})
    public void onClick(View view) {
        // Each check trims first and stops at the first failure with one toast, so text made only
        // of spaces counts as empty.
        switch (view.getId()) {
            case R.id.btn_confirm_change:
                String oldPw = mEtOldPw.getText().toString().trim();
                if (TextUtils.isEmpty(oldPw)) {
                    showToast(getResources().getString(R.string.please_input_old_pw));
                    return;
                }

                String newPw = mEtNewPw.getText().toString().trim();
                if (TextUtils.isEmpty(newPw)) {
                    showToast(getResources().getString(R.string.please_input_new_pw));
                    return;
                }

                // Fails when the new password breaks the RegUtils rule, and the toast reuses the
                // same hint3 text shown as the field's hint.
                if (!RegUtils.isValidPassword(newPw)) {
                    showToast(getResources().getString(R.string.hint3));
                    return;
                }

                String comfigPw = mEtComfigPw.getText().toString().trim();
                // Both values are compared after trimming, so "abc123 " and "abc123" match.
                if (!comfigPw.equals(newPw)) {
                    showToast(getResources().getString(R.string.new_cofirm_different));
                    return;
                }

                // The new password is passed first and the old one second, matching resetPw(newPw,
                // oldPW).
                presenter.resetPw(newPw, oldPw);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_modify);
        // Binding must come before the listener and filter calls below, because it assigns the
        // EditText fields they use.
        ButterKnife.bind(this);

        // The module receives this activity, so the presenter's view is this screen, and inject
        // assigns the presenter field.
        DaggerPwdModifyComponent.builder()
                .appComponent(getDaggerComponent())
                .pwdModifyModule(new PwdModifyModule(this))
                .build()
                .inject(this);
        // One watcher serves all three fields, so an edit in any of them rechecks all three.
        mEtOldPw.addTextChangedListener(this);
        mEtNewPw.addTextChangedListener(this);
        mEtComfigPw.addTextChangedListener(this);

        // setFilters replaces the field's whole filter array, so SpaceFilter becomes the only
        // filter on the new-password field.
        mEtNewPw.setFilters(new InputFilter[]{new SpaceFilter(this)});
        SpannableString ss = new SpannableString(getString(R.string.hint3));
        // The second argument makes 16 density-independent pixels, and the span covers the whole
        // hint, so the hint keeps that size whatever the field's text size.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEtNewPw.setHint(ss);
    }

    @Override
    public boolean isActive() {
        return false;
    }

    /**
     * Calling finish after starting login takes this screen off the back stack.
     */
    @Override
    public void toLogin() {
        LoginActivity.start(this);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // This check uses untrimmed text, so spaces alone enable the button, and onClick then
        // rejects them.
        if (TextUtils.isEmpty(mEtOldPw.getText().toString())
                || TextUtils.isEmpty(mEtNewPw.getText().toString())
                || TextUtils.isEmpty(mEtComfigPw.getText().toString())) {
            btn_confirm_change.setEnabled(false);
            btn_confirm_change.setBackgroundResource(R.drawable.dra_dark_btn_cant_press);
        } else {
            btn_confirm_change.setEnabled(true);
            btn_confirm_change.setBackgroundResource(R.drawable.sel_dark_btn);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The presenter calls this after a successful password reset.
     */
    @Override
    public void showRelogin() {
        showReloginDialog();
    }

    /**
     * Only the message is shown; errCode is not used.
     */
    @Override
    public void showError(int errCode, String msg) {
        showToast(msg);
    }

    private void showReloginDialog() {
        // The dialog's onCancel does nothing here, so only the confirm button leads to logout.
        reloginDialog = DialogCreator.createConfirmDialog(this,
                getResources().getString(R.string.relogin), false, new OnDefaultListener() {
                    @Override
                    public void onConfirm() {
                        // Logout starts before the dialog is dismissed; its result arrives later
                        // through toLogin or the presenter's error handler.
                        presenter.logout();
                        if (reloginDialog != null) {
                            reloginDialog.dismiss();
                            reloginDialog = null;
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        reloginDialog.show();
    }
}
