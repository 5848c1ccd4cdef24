/*
 * Screen where a driver enters a phone number and an ID card before the code step, used both for
 * first login and for a forgotten password. start passes the phone and the mode in the intent;
 * onCreate injects the presenter, fills the form, and picks the title and notice from the mode.
 * Text watchers switch the next button on and off from the phone length and the ID field's
 * content. Tapping next checks the ID format locally, then hands both values to the presenter,
 * whose success callback opens CodeActivity.
 */
package com.teldevia.driver.module.account.identity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.driver.R;
import com.teldevia.driver.common.BaseActivity;
import com.teldevia.driver.config.IConstants;
import com.teldevia.driver.event.UserEvent;
import com.teldevia.driver.module.account.code.CodeActivity;
import com.teldevia.driver.module.account.identity.dagger.DaggerIdentifyComponent;
import com.teldevia.driver.module.account.identity.dagger.IdentifyModule;
import com.teldevia.driver.util.ExChangFilter;
import com.teldevia.driver.util.FilterUtils;
import com.teldevia.driver.widget.EditTextPlus;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IdentityActivity extends BaseActivity implements IdentifyContract.View {

    @BindView(R.id.img_head_left)
    ImageView mImgHeadLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.et_phone)
    EditTextPlus mEtPhone;
    @BindView(R.id.et_id)
    EditTextPlus mEtId;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    @Inject
    IdentifyPresenter presenter;
    /**
     * Phone number received from the intent; onCreate puts it into the phone field.
     */
    String phone;
    /**
     * True when opened for first login: it locks the phone field and is passed on to CodeActivity.
     */
    boolean isFirstLogin;

    public static void start(Context context, String phone, boolean isFirstLogin) {
        Intent intent = new Intent(context, IdentityActivity.class);
        intent.putExtra(IConstants.PHONE, phone);
        intent.putExtra(IConstants.ISFIRSTLOGIN, isFirstLogin);
        context.startActivity(intent);
    }

    /**
     * The keyboard is hidden using the ID field's window token before the activity finishes.
     */
    private void onBackClick(View view) {
        hideKeyboard();
        this.finish();
    }

    @Override
    public void navigateToCode(String phone, String idCard) {
        // Carries the first-login flag through to the code step together with the checked phone
        // and ID card.
        CodeActivity.start(this, phone, isFirstLogin, idCard);
    }

    @Override
    public boolean isActive() {
        return false;
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEtId.getWindowToken(), 0);
        }
    }

    @OnClick(R.id.tv_next)
    public void onClick() {

        String phone = mEtPhone.getEditableText().toString().trim();
        String idCard = mEtId.getEditableText().toString().trim();
        // This local check runs before the presenter's own checks, so an ID rejected here never
        // reaches phone validation.
        if(!FilterUtils.isIdCard(idCard)){
            showToast("请输入正确的身份证号");
            return;
        }
        presenter.submitIdentity(phone, idCard);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity);
        ButterKnife.bind(this);
        // Injection comes right after binding so the presenter exists before onResume calls start.
        DaggerIdentifyComponent.builder()
                .appComponent(getDaggerComponent())
                .identifyModule(new IdentifyModule(this))
                .build().inject(this);
        phone = getIntent().getStringExtra(IConstants.PHONE);
        isFirstLogin = getIntent().getBooleanExtra(IConstants.ISFIRSTLOGIN, false);
        mEtPhone.setText(phone);
        Selection.setSelection(mEtPhone.getEditableText(), mEtPhone.getEditableText().length());
        // Example: a prefilled phone of 11 characters moves focus straight to the ID field.
        if (phone.trim().length() == 11) {
            mEtId.requestFocus();
        }
        if (isFirstLogin) {
            mTvTitle.setText(R.string.first_login);
            mTvNotice.setText(R.string.first_login_change_pwd_notice);
            // During first login the phone stays fixed to the one passed in.
            mEtPhone.setEnabled(false);
        } else {
            mTvTitle.setText(R.string.forget_pwd_title);
            mTvNotice.setText(R.string.forget_pwd_change_notice);
        }
        // setFilters replaces any filters already on the ID field with ExChangFilter alone.
        mEtId.setFilters(new InputFilter[]{new ExChangFilter()});
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reaching 11 characters moves focus to the ID field; the button is enabled only
                // if that field already has text, and otherwise its state is left unchanged.
                if (editable.length() == 11) {
                    mEtId.requestFocus();

                    if (mEtId.getEditableText().length() <= 0) {
                        return;
                    }
                    mTvNext.setEnabled(true);

                } else {
                    mTvNext.setEnabled(false);

                }


            }
        });
        mEtId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both conditions trim spaces, so an ID made only of spaces keeps the button off.
                if (mEtId.getEditableText().toString().trim().length() > 0
                        && mEtPhone.getEditableText().toString().trim().length() == 11) {
                    mTvNext.setEnabled(true);
                } else {
                    mTvNext.setEnabled(false);
                }

            }
        });
      mImgHeadLeft.setOnClickListener(view -> onBackClick(view));
        // Registered here and unregistered in onDestroy, so the activity receives UserEvent for
        // its whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // start in onResume pairs with unsubscribe in onStop.
        presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.unsubscribe();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        // Only event type 3 closes this screen; other types are ignored.
        if (event.type == 3) {
            finish();
        }
    }
}
