/*
 * Screen for choosing a new password. It reads the phone, code, ID card and first-login flag from
 * the launching Intent and checks length while the user types. On submit it passes the trimmed
 * password to the injected NewPwdPresenter. Injection happens in onCreate after view binding, so
 * presenter is null before then. When the presenter reports success, onResetSuccess posts a
 * UserEvent, opens either FirstLoginActivity or LoginActivity, and finishes this screen.
 */
package com.teldevia.driver.module.account.newpwd;

import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynemex.utils.text.RegUtils;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BaseActivity;
import com.teldevia.driver.config.IConstants;
import com.teldevia.driver.event.UserEvent;
import com.teldevia.driver.module.account.firstlogin.FirstLoginActivity;
import com.teldevia.driver.module.account.newpwd.dagger.DaggerNewPwdComponent;
import com.teldevia.driver.module.account.newpwd.dagger.NewPwdModule;
import com.teldevia.driver.module.login.LoginActivity;
import com.teldevia.driver.util.SpaceFilter;
import com.teldevia.driver.widget.EditTextPlus;
import com.teldevia.driver.widget.ImageViewPlus;
import com.socks.library.KLog;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class NewPwdActivity extends BaseActivity implements NewPwdContract.View {

    @BindView(R.id.img_head_left)
    ImageView mImgHeadLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_new_pwd)
    EditTextPlus mEtNewPwd;
    @BindView(R.id.iv_switch)
    ImageViewPlus mIvSwitch;
    @BindView(R.id.btn_submit)
    AppCompatButton mBtnSubmit;
    @BindView(R.id.keyboard_view)
    KeyboardView mKeyboardView;

    /**
     * Filled from the Intent in onCreate; an extra that was not passed arrives as null, and
     * isFirstLogin defaults to false.
     */
    String phone, code, idCard;
    boolean isFirstLogin;
    @Inject
    NewPwdPresenter presenter;

    /**
     * Packs the extras that onCreate reads back; note the argument order (phone, isFirstLogin,
     * idCard, code) differs from resetPassword's (phone, code, idCard, password).
     */
    public static void start(Context context, String phone, boolean isFirstLogin, String idCard, String code) {
        Intent intent = new Intent(context, NewPwdActivity.class);
        intent.putExtra(IConstants.PHONE, phone);
        intent.putExtra(IConstants.ISFIRSTLOGIN, isFirstLogin);
        intent.putExtra(IConstants.IDCARD, idCard);
        intent.putExtra(IConstants.CODE, code);
        context.startActivity(intent);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onResetSuccess(boolean isNetUser) {
        EventBus.getDefault().post(new UserEvent(3));
        // Both this screen's first-login flag and the presenter's isNetUser must be true to open
        // FirstLoginActivity; for example, a first-login user with isNetUser false still goes to
        // LoginActivity.
        if (isFirstLogin && isNetUser) {
            //第一次登录，去第一次登录页面
            FirstLoginActivity.start(this);
        } else {
            //不是第一次登录，去登录页面
            LoginActivity.start(this);
        }
        // Finishing removes this screen, so pressing back on the next page does not return to the
        // reset form.
        finish();
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pwd);
        ButterKnife.bind(this);
        // Built after ButterKnife.bind and given this activity as the view; presenter can be used
        // only from this point on.
        DaggerNewPwdComponent.builder()
                .appComponent(getDaggerComponent())
                .newPwdModule(new NewPwdModule(this))
                .build().inject(this);
        phone = getIntent().getStringExtra(IConstants.PHONE);
        isFirstLogin = getIntent().getBooleanExtra(IConstants.ISFIRSTLOGIN, false);
        idCard = getIntent().getStringExtra(IConstants.IDCARD);
        code = getIntent().getStringExtra(IConstants.CODE);
        // The back arrow is shown and clickable only in the first-login flow; in the
        // forgot-password flow it is hidden and disabled.
        if (isFirstLogin) {
            mImgHeadLeft.setVisibility(View.VISIBLE);
            mImgHeadLeft.setEnabled(true);
        } else {
            mImgHeadLeft.setVisibility(View.GONE);
            mImgHeadLeft.setEnabled(false);
        }
        mTvTitle.setText(isFirstLogin ? R.string.first_login : R.string.forget_pwd_title);
        mEtNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only logs whether the current text passes RegUtils.isValidPassword; it has no
                // effect on the button state.
                KLog.d(RegUtils.isValidPassword(mEtNewPwd.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables submit at 8 or more characters, the same minimum the presenter checks; a
                // 7-character entry keeps the button disabled, while the password content rules
                // are enforced in the presenter.
                mBtnSubmit.setEnabled(s.length() >= 8);
            }
        });
        // setFilters replaces any filters already on the field, leaving SpaceFilter as the only
        // one.
        mEtNewPwd.setFilters(new InputFilter[]{new SpaceFilter(this)});
        // The hint gets an absolute size of 16 in dip (the true flag) over its whole length, so
        // its size does not follow the field's text size.
        SpannableString ss = new SpannableString(getString(R.string.hint3));
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEtNewPwd.setHint(ss);
        mImgHeadLeft.setOnClickListener(view -> onBackClick(view));
    }

    /**
     * Both views share this handler, and their click listeners are attached in
     * NewPwdActivity_ViewBinding, which debounces them.
     */
    @OnClick({R.id.iv_switch, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_switch:
                // The switch icon's selected state doubles as the visibility flag, so each click
                // flips between plain and masked text.
                boolean newValue = !mIvSwitch.isSelected();
                mIvSwitch.setSelected(newValue);
                setPasswordVisible(newValue);
                break;
            case R.id.btn_submit:
                // The password is trimmed before sending, so leading or trailing spaces never
                // count toward the presenter's 8-character check, though the button's enable check
                // uses the untrimmed length.
                presenter.resetPassword(phone, code, idCard, mEtNewPwd.getEditableText().toString().trim());
                break;
        }

    }

    public void setPasswordVisible(boolean visible) {
        // HideReturnsTransformationMethod shows characters as typed, while
        // PasswordTransformationMethod masks them.
        mEtNewPwd.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        //切换后将EditText光标置于末尾
        Selection.setSelection(mEtNewPwd.getEditableText(), mEtNewPwd.getEditableText().length());
    }
}
