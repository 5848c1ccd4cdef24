/*
 * Renders the phone-and-password login form, passes submission to an injected LoginPresenter and
 * implements the view callbacks that presenter calls. Injection happens in onAttach, so the
 * presenter exists before onCreateView calls its onCreate. onDestroyView calls onDestroy, tying
 * the presenter to the view's lifetime. The login button is enabled only while the password has at
 * least six characters, the phone has exactly eleven and the agreement box is checked, and this is
 * rechecked on every edit and every check change.
 */
package com.teldevia.driver.module.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynemex.utils.PhoneUtils;
import com.cynemex.view.dialog.ExSweetAlertDialog;
import com.teldevia.driver.R;
import com.teldevia.driver.common.AppConfig;
import com.teldevia.driver.common.BaseFragment;
import com.teldevia.driver.module.account.identity.IdentityActivity;
import com.teldevia.driver.module.login.dagger.DaggerLoginComponent;
import com.teldevia.driver.module.login.dagger.LoginModule;
import com.teldevia.driver.module.main.MainActivity;
import com.teldevia.driver.module.web.WebActivity;
import com.teldevia.driver.util.SpaceFilter;
import com.teldevia.driver.widget.dialog.TwoSelectorDialog;

import javax.inject.Inject;

@SuppressLint("NonConstantResourceId")
public class LoginFragment extends BaseFragment implements LoginContract.View {

    @BindView(R.id.et_login_phone)
    EditText mEtLoginPhone;
    @BindView(R.id.et_login_pwd)
    EditText mEtLoginPwd;
    @BindView(R.id.iv_switch)
    ImageView mIvSwitch;
    @BindView(R.id.keyboard_view)
    KeyboardView mKeyboardView;
    @BindView(R.id.btn_login)
    AppCompatButton mBtnLogin;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.ll_agress)
    LinearLayout mLlAgress;
    @BindView(R.id.tv_register)
    TextView mTvRegister;


    @Inject
    LoginPresenter presenter;
    /**
     * Starts false, so the button stays disabled after a saved phone is prefilled until the
     * checkbox is ticked.
     */
    private boolean agreeChecked = false;

    /**
     * Cancel handler of the ban dialog: it closes the dialog if there is one, then dials the
     * contact number string resource.
     */
    private void callCustomerService(ExSweetAlertDialog sweetAlertDialog) {
        if(sweetAlertDialog!=null)sweetAlertDialog.dismiss();
        PhoneUtils.callPhoneRes(getContext(), R.string.contact_phone);
    }

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    /**
     * Both fields are trimmed before submitting, while the enable rule counts untrimmed length.
     * The agree argument is fixed at true because the button cannot be enabled unless the box is
     * checked.
     */
    private void submitLogin() {
        String phone = mEtLoginPhone.getEditableText().toString().trim();
        String password = mEtLoginPwd.getEditableText().toString().trim();
        presenter.login(phone, password, true);
    }

    private void onAgreeChanged(CompoundButton buttonView, boolean isChecked) {
        this.agreeChecked = isChecked;
        // Example: with an 11-character phone and a 6-character password, the button is enabled
        // only when isChecked is true. Unticking the box disables it again, whatever the fields
        // contain.
        mBtnLogin.setEnabled(mEtLoginPwd.getEditableText().length() >= 6 && mEtLoginPhone.getEditableText().length() == 11&&agreeChecked);
    }

    @Override
    public void showError(int resCode, String message) {
    }

    @Override
    public void clearPassword() {
        mEtLoginPwd.getEditableText().clear();
    }

    @Override
    public void openUserAgreement(String relativeUrl) {
        WebActivity.start(getContext(), AppConfig.host + relativeUrl, "用户协议");
    }

    @Override
    public void openIdentity(String phone) {
        IdentityActivity.start(getContext(), phone, true);
    }

    @Override
    public void navigateToMain() {
        // Opens the main screen and finishes the host activity so the back button does not return
        // to login.
        startActivity(new Intent(getContext(), MainActivity.class));
        getActivity().finish();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must happen here, before onCreateView, because onCreateView calls presenter
        // methods. LoginModule receives this fragment as the view.
        DaggerLoginComponent.builder()
                .appComponent(getAppComponent())
                .loginModule(new LoginModule(this))
                .build().inject(this);
    }

    @OnClick({R.id.btn_login, R.id.tv_register, R.id.img_head_left, R.id.tv_login_forget, R.id.tv_agress3, R.id.iv_switch,R.id.textView_policy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                submitLogin();
                break;
            case R.id.tv_register:
                // The registration page receives the app key and app type as query parameters.
                WebActivity.start(getContext(), AppConfig.host+ "/h5/driver/register.yueyue?appid=" + AppConfig.appKey +"&type="+AppConfig.getAppType(), "司机申请");
                break;
            case R.id.img_head_left:
                getActivity().finish();
                break;
            case R.id.tv_login_forget:
                // Passes the current phone number, which may be empty, to the identity flow with
                // false, whereas openIdentity passes true.
                String phone = mEtLoginPhone.getEditableText().toString().trim();
                IdentityActivity.start(getContext(), phone, false);
                break;
            case R.id.tv_agress3:
                WebActivity.start(getContext(), AppConfig.host+ "/h5/driver/userAgreement", "服务协议");
                break;
            case R.id.iv_switch:
                //显示密码
                boolean selected = !mIvSwitch.isSelected();
                // The icon's selected state is the only record of whether the password is visible;
                // it is flipped and then copied into the field.
                mIvSwitch.setSelected(selected);
                setPasswordVisible(selected);
                break;
            case R.id.textView_policy:
                WebActivity.start(getContext(), AppConfig.host+ "/h5/driver/privacyAgreement", "隐私政策协议");
                break;
        }
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, rootView);
        //绑定presenter
        presenter.onCreate();


        // Prefills the saved phone and puts the cursor at its end so that typing continues the
        // number.
        if (!TextUtils.isEmpty(presenter.getSavedPhone())) {
            mEtLoginPhone.setText(presenter.getSavedPhone());
            Selection.setSelection(mEtLoginPhone.getEditableText(), mEtLoginPhone.getEditableText().length());
        }
        // The phone and password watchers apply the same enable rule after every edit, so a change
        // in either field can enable or disable the button.
        mEtLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnLogin.setEnabled(mEtLoginPwd.getEditableText().length() >= 6 && mEtLoginPhone.getEditableText().length() == 11&&agreeChecked);
            }
        });
        mEtLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnLogin.setEnabled(mEtLoginPwd.getEditableText().length() >= 6 && mEtLoginPhone.getEditableText().length() == 11&&agreeChecked);
            }
        });
        // The input filter is set on the password field only; the phone field gets none here.
        mEtLoginPwd.setFilters(new InputFilter[]{new SpaceFilter(getActivity())});
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {onAgreeChanged(buttonView, isChecked);});
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroy();
    }

    @Override
    public void showAccountBanned(String message) {
        // A null or empty message is replaced with a default before the dialog is built.
        if(TextUtils.isEmpty(message))message="您的账号已被封";
        TwoSelectorDialog dialog=new TwoSelectorDialog(getActivity(), "账号被封", TextUtils.isEmpty(message)?null:message , "联系客服", "我知道了");
        // The confirm listener only closes the dialog; the cancel listener goes to
        // callCustomerService.
        dialog.setConfirmClickListener(v -> {
            if(v!=null)v.dismiss();
        }).
                setCancelClickListener(v -> {callCustomerService(v);})
                .show();
    }

    @Override
    public void setPasswordVisible(boolean visible) {
        //显示密码
        if (visible) {
            // HideReturnsTransformationMethod shows the password as typed, while
            // PasswordTransformationMethod masks it.
            mEtLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mEtLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        //让光标始终处于文本末尾
        Selection.setSelection(mEtLoginPwd.getEditableText(), mEtLoginPwd.getEditableText().length());
    }

}
