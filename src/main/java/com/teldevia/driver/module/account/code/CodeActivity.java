/*
 * onCreate reads the phone, the first-login flag and the ID card from the intent, injects
 * CodePresenter and asks it to send at once. The presenter answers through onCodeSent, which locks
 * the send button behind a countdown, and through navigateToNewPwd once the server accepts the
 * typed code. The activity does not finish when it moves on. It stays under the new-password
 * screen and closes only on back or when a reset-finished UserEvent arrives over EventBus, so
 * onDestroy must undo the EventBus registration, the timer and the presenter's subscriptions.
 */
package com.teldevia.driver.module.account.code;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.driver.R;
import com.teldevia.driver.common.BaseActivity;
import com.teldevia.driver.config.IConstants;
import com.teldevia.driver.event.UserEvent;
import com.teldevia.driver.module.account.code.dagger.CodeModule;
import com.teldevia.driver.module.account.code.dagger.DaggerCodeComponent;
import com.teldevia.driver.module.account.newpwd.NewPwdActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * SMS code step between the identity check and the new password, for both first login and
 * password reset. The code is sent on entry and can be sent again once the countdown ends.
 */
public class CodeActivity extends BaseActivity implements CodeContract.View {

    /**
     * Seconds before the code may be sent again.
     */
    private static final int RESEND_SECONDS = 60;

    @BindView(R.id.img_head_left)
    ImageView mImgHeadLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    @Inject
    CodePresenter presenter;

    /**
     * Filled from the intent in onCreate and passed unchanged to the presenter and the next
     * screen; phone is also shown in the notice text.
     */
    String phone, idCard;
    boolean isFirstLogin;
    /**
     * Null until the first successful send; kept so onDestroy can cancel a countdown still
     * running.
     */
    private CountDownTimer countDownTimer;

    /**
     * The extras go unchanged to NewPwdActivity together with the accepted code.
     */
    public static void start(Context context, String phone, boolean isFirstLogin, String idCard) {
        // The extras use the same IConstants keys that onCreate reads back. A missing flag reads
        // back as false, which selects the password-reset title.
        Intent intent = new Intent(context, CodeActivity.class);
        intent.putExtra(IConstants.PHONE, phone);
        intent.putExtra(IConstants.ISFIRSTLOGIN, isFirstLogin);
        intent.putExtra(IConstants.IDCARD, idCard);
        context.startActivity(intent);
    }

    @Override
    public boolean isActive() {
        // Reports false once finish has been called, even before the activity is destroyed.
        return !isFinishing();
    }

    @Override
    public void onCodeSent() {
        // Disabled first, so a second tap cannot send again while the countdown runs.
        mTvSend.setEnabled(false);
        // 60 seconds in one-second ticks: 60 * 1000L gives 60000 ms. A new timer is made on every
        // successful send.
        countDownTimer = new CountDownTimer(RESEND_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds. For example, 59400 ms gives 60399
                // / 1000 = 60, so the first tick shows 60s, and 400 ms left still shows 1s rather
                // than 0s.
                mTvSend.setText((millisUntilFinished + 999) / 1000 + "s后重新发送");
            }

            @Override
            public void onFinish() {
                // Only here does sending become possible again, so the label and the button change
                // together.
                mTvSend.setText("重新发送");
                mTvSend.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void navigateToNewPwd(String code) {
        // Passes the code as typed (trimmed); only the request to the server used the encoded
        // form.
        NewPwdActivity.start(this, phone, isFirstLogin, idCard, code);
    }

    @OnClick({R.id.img_head_left, R.id.tv_send, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_head_left:
                finish();
                break;
            // This tap only arrives while the button is enabled, which means before the first send
            // succeeds or after the countdown ends.
            case R.id.tv_send:
                presenter.sendCode(phone);
                break;
            case R.id.tv_next:
                // Trimmed, so input of spaces alone becomes empty and is refused by the presenter
                // without a request.
                presenter.verifyCode(phone, mEtCode.getEditableText().toString().trim());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        // Views must be bound before anything below touches them, including the title, the notice
        // and the listener.
        ButterKnife.bind(this);
        // Injection comes before the first presenter call at the end of onCreate, otherwise
        // presenter would still be null.
        DaggerCodeComponent.builder()
                .appComponent(getDaggerComponent())
                .codeModule(new CodeModule(this))
                .build().inject(this);
        // Read before sendCode below, which needs phone; a missing extra leaves it null.
        phone = getIntent().getStringExtra(IConstants.PHONE);
        isFirstLogin = getIntent().getBooleanExtra(IConstants.ISFIRSTLOGIN, false);
        idCard = getIntent().getStringExtra(IConstants.IDCARD);
        mTvTitle.setText(isFirstLogin ? R.string.first_login : R.string.forget_pwd_title);
        mTvNotice.setText("验证码将发送至 " + phone);
        // Next is enabled only while a code is typed.
        mTvNext.setEnabled(false);
        // Only afterTextChanged does work; the other two callbacks are required by the interface
        // and left empty.
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvNext.setEnabled(s.toString().trim().length() > 0);
            }
        });
        // Registered before the send starts, so a reset-finished event posted from then on reaches
        // onUserEvent.
        EventBus.getDefault().register(this);
        // The code is sent on arrival without a tap; on success onCodeSent starts the countdown.
        presenter.sendCode(phone);
    }

    @Override
    protected void onDestroy() {
        // Matches the register in onCreate; without it EventBus keeps a reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        // Stops further ticks that would write to the send button after destroy; it is null if no
        // send ever succeeded.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        presenter.unsubscribe();
        super.onDestroy();
    }

    /**
     * A finished reset (UserEvent 3) closes this step too, as it closes the identity screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        // Every other user event type is ignored here.
        if (event.type == 3) {
            finish();
        }
    }
}
