/*
 * Screen for withdrawing the wallet balance. onCreate binds views, injects the presenter and asks
 * it for the withdrawal info, which comes back through showWithdrawalInfo and is kept in
 * withdrawalVO. Tapping one of the three payout rows sets withdrawalType and refreshes the preview
 * of the amount that arrives, and typing an amount trims its format and recomputes that preview.
 * submitWithdrawal checks account, amount, balance, fee and password in turn before handing them
 * to the presenter, whose success callback leaves the screen. Only the card type carries a fee,
 * and because the fee comes from withdrawalVO, card actions wait for it to load.
 */
package com.teldevia.driver.module.main.mine.wallet.withdrawal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.cynemex.view.HeadView;
import com.teldevia.driver.R;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.common.BaseActivity;
import com.teldevia.driver.module.main.mine.wallet.withdrawal.dagger.DaggerWithdrawalComponent;
import com.teldevia.driver.module.main.mine.wallet.withdrawal.dagger.WithdrawalModule;
import com.teldevia.driver.module.vo.WithdrawalVO;
import com.teldevia.driver.util.Navigate;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class WithdrawalActivity extends BaseActivity implements WithdrawalContract.View {
    /**
     * Set by the component in onCreate. Both the info load and each submit go through it.
     */
    @Inject
    WithdrawalPresenter presenter;
    /**
     * Type codes passed to the presenter as the type argument. withdrawalType starts as TYPE_CARD,
     * so the card's fee rule applies until another row is tapped.
     */
    private static final int TYPE_CARD = 1;//1：银行卡2：微信3：支付宝
    private static final int TYPE_WEIXIN = 2;
    private static final int TYPE_ZHIFUBAO = 3;
    private static final int DEFAULT_TYPE = TYPE_CARD;
    /**
     * Fields bound by ButterKnife.bind in onCreate. They are null before that call and after the
     * binding is cleared.
     */
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.tv_withdrawal_to_the_card)
    TextView mTvWithdrawalToTheCard;
    @BindView(R.id.tv_withdrawal_to_the_weixin)
    TextView mTvWithdrawalToTheWeixin;
    @BindView(R.id.tv_withdrawal_to_the_zhifubao)
    TextView mTvWithdrawalToTheZhifubao;
    @BindView(R.id.iv_hook1)
    ImageView mIvHook1;
    @BindView(R.id.iv_hook2)
    ImageView mIvHook2;
    @BindView(R.id.iv_hook3)
    ImageView mIvHook3;
    @BindView(R.id.tv_can_be_withdrawal_amount)
    TextView mTvCanBeWithdrawalAmount;
    @BindView(R.id.tv_the_actual_to_account)
    TextView mTvTheActualToAccount;//实际到账
    @BindView(R.id.tv_account_name)
    TextView mTvAccountName;//用户名字
    @BindView(R.id.btn_withdrawal)
    Button mBtnWithdrawal;//提现
    @BindView(R.id.et_withdrawal_account)
    EditText mEtWithdrawalAccount;
    @BindView(R.id.et_withdrawal_money)
    EditText mEtWithdrawalMoney;
    @BindView(R.id.et_login_password)
    EditText mEtLoginPassword;
    /**
     * Null until showWithdrawalInfo runs. It holds the balance and the fee settings that every
     * check and card preview reads.
     */
    private WithdrawalVO withdrawalVO;
    /**
     * Taken from the launching intent's collectAccount extra and put into the account field as a
     * starting value.
     */
    private String collectAccount;
    private int withdrawalType = DEFAULT_TYPE;


    @Override
    public void showWithdrawalInfo(WithdrawalVO info) {
        // Stored first so later previews and submit can read it. The balance shows with one
        // decimal, so 12.345 shows as 12.3. The card row shows the fee as a fixed amount with a
        // currency suffix when poundageType is 1, and as a percent otherwise.
        this.withdrawalVO = info;
        mTvAccountName.setText(info.driverName);
        mTvCanBeWithdrawalAmount.setText(getString(R.string.can_be_withdrawal_amount, String.format("%.01f", info.balance)));
        if (info.poundageType == 1) {//1：固定手续费 2：按提现比例M
            mTvWithdrawalToTheCard.setText(getString(R.string.withdrawal_to_the_card2, info.poundageMoney + "元"));
        } else {
            mTvWithdrawalToTheCard.setText(getString(R.string.withdrawal_to_the_card2, info.percent + "%"));
        }

    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public int getThemeColor() {
        return R.color.theme_color;
    }

    @Override
    public void showError(int code, String msg) {
        showToast(msg);
    }

    @Override
    public void onWithdrawalSuccess() {
        showToast(getResources().getString(R.string.withdrawal_success));
        Navigate.afterWithdrawalSuccess(WithdrawalActivity.this);
        finish();
    }

    /**
     * 验证输入的是否是正确的银行账号
     */
    public boolean isValidAccount(String str) {
        // Accepts only a run of exactly 16 or 19 digits. A 16-digit string passes, while 17
        // digits, or any space or dash, fails. It is checked only for TYPE_CARD.
        String regex = "^(\\d{16}|\\d{19})$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    public void submitWithdrawal() {
        // Each check stops at its first failure with a toast, so the user sees one problem at a
        // time and the presenter is called only when all of them pass.
        String account = mEtWithdrawalAccount.getText().toString();
        if (TextUtils.isEmpty(account)) {
            showToast(getResources().getString(R.string.please_input_withdrawal_account));
            return;
        }
        if (withdrawalType == TYPE_CARD && !isValidAccount(account)) {
            showToast(getResources().getString(R.string.invalid_format));
            return;
        }
        if (TextUtils.isEmpty(mEtWithdrawalMoney.getText().toString())) {
            showToast(getResources().getString(R.string.please_input_money));
            return;
        }
        // parseDouble throws NumberFormatException on text that is not a number, for example a
        // lone minus sign.
        double money = Double.parseDouble(mEtWithdrawalMoney.getText().toString());
        if (money <= 0) {
            showToast(getResources().getString(R.string.withdrawal_amount_more_than_zero));
            return;
        }
        // Until the info has loaded there is no balance or fee to check the amount against.
        if (withdrawalVO == null) {
            showToast(getResources().getString(R.string.error));
            return;
        }
        if (money > withdrawalVO.balance) {
            showToast(getResources().getString(R.string.withdrawal_amount_exceeds_the_limit));
            return;
        }
        // The fee applies only to TYPE_CARD. With percent 2 and money 50 it is 50 * 2 / 100 = 1.0.
        // With poundageType 1 it is the flat poundageMoney, whatever the amount.
        double poundageMoney = 0;
        if (withdrawalType != TYPE_WEIXIN && withdrawalType != TYPE_ZHIFUBAO) {
            if (withdrawalVO.poundageType == 1) {//1：固定手续费 2：按提现比例M
                poundageMoney = withdrawalVO.poundageMoney;
            } else {
                poundageMoney = (money * withdrawalVO.percent) / 100;
            }
        }

        // An amount equal to the fee passes, leaving zero to arrive. Only a smaller amount is
        // refused.
        if (money < poundageMoney) {
            showToast(getResources().getString(R.string.withdrawal_amount_is_not_enough_to_pay_the_fees));
            return;
        }
        String password = mEtLoginPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast(getResources().getString(R.string.for_security_please_enter_the_password));
            return;
        }

        // The amount goes out as the double's string form, so typing 50 sends "50.0".
        presenter.withdrawal(money + "", account, withdrawalType, password);
    }

    /**
     * Routes the submit button, the three payout rows and the account name row. A row tap sets
     * withdrawalType, recomputes the arrival preview, and highlights its own label and tick while
     * dimming the other two.
     */
    @OnClick({R.id.rl_withdrawal_to_the_card, R.id.rl_withdrawal_to_the_weixin, R.id.rl_withdrawal_to_the_zhifubao, R.id.btn_withdrawal, R.id.rl_account_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_withdrawal:
                submitWithdrawal();
                break;
            case R.id.rl_withdrawal_to_the_card:
                // The card's fee is part of the info, so the card is chosen only once it has loaded.
                if (withdrawalVO == null) {
                    showToast(getResources().getString(R.string.error));
                    break;
                }
                withdrawalType = TYPE_CARD;
                // Card preview: the typed amount minus the fee, floored at 0. With a fixed fee of
                // 2, typing 50 shows 48.0 and typing 1 shows 0.0. An empty field counts as 0.
                double totalCard = 0;
                if (!TextUtils.isEmpty(mEtWithdrawalMoney.getText().toString())) {
                    totalCard = Double.parseDouble(mEtWithdrawalMoney.getText().toString());
                }
                if (withdrawalVO.poundageType == 1) {//1：固定手续费 2：按提现比例M
                    totalCard = totalCard - withdrawalVO.poundageMoney;
                } else {
                    totalCard = totalCard - (totalCard * withdrawalVO.percent) / 100;
                }
                if (totalCard < 0) {
                    totalCard = 0;
                }
                mTvTheActualToAccount.setText(getString(R.string.the_actual_to_account, totalCard + ""));
                mTvWithdrawalToTheCard.setTextColor(getResources().getColor(R.color.text_4f5a67));
                mTvWithdrawalToTheWeixin.setTextColor(getResources().getColor(R.color.text_9ea7b1));
                mTvWithdrawalToTheZhifubao.setTextColor(getResources().getColor(R.color.text_9ea7b1));
                mIvHook1.setVisibility(View.VISIBLE);
                mIvHook2.setVisibility(View.GONE);
                mIvHook3.setVisibility(View.GONE);
                break;
            case R.id.rl_withdrawal_to_the_weixin:
                withdrawalType = TYPE_WEIXIN;
                // No fee applies to this type, so the preview is the typed text as it stands, or
                // 0.0 when the field is empty.
                String totalWeixin = "0.0";
                if (!TextUtils.isEmpty(mEtWithdrawalMoney.getText().toString())) {
                    totalWeixin = mEtWithdrawalMoney.getText().toString();
                }
                mTvTheActualToAccount.setText(getString(R.string.the_actual_to_account, totalWeixin));
                mTvWithdrawalToTheCard.setTextColor(getResources().getColor(R.color.text_9ea7b1));
                mTvWithdrawalToTheWeixin.setTextColor(getResources().getColor(R.color.text_4f5a67));
                mTvWithdrawalToTheZhifubao.setTextColor(getResources().getColor(R.color.text_9ea7b1));
                mIvHook1.setVisibility(View.GONE);
                mIvHook2.setVisibility(View.VISIBLE);
                mIvHook3.setVisibility(View.GONE);
                break;
            case R.id.rl_withdrawal_to_the_zhifubao:
                withdrawalType = TYPE_ZHIFUBAO;
                String totalZhifubao = "0.0";
                if (!TextUtils.isEmpty(mEtWithdrawalMoney.getText().toString())) {
                    totalZhifubao = mEtWithdrawalMoney.getText().toString();
                }
                mTvTheActualToAccount.setText(getString(R.string.the_actual_to_account, totalZhifubao));
                mTvWithdrawalToTheCard.setTextColor(getResources().getColor(R.color.text_9ea7b1));
                mTvWithdrawalToTheWeixin.setTextColor(getResources().getColor(R.color.text_9ea7b1));
                mTvWithdrawalToTheZhifubao.setTextColor(getResources().getColor(R.color.text_4f5a67));
                mIvHook1.setVisibility(View.GONE);
                mIvHook2.setVisibility(View.GONE);
                mIvHook3.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_account_name:
                // Only a toast; the name shown comes from the loaded info and this row never edits
                // it.
                showToast(getResources().getString(R.string.can_not_change));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the setText calls below. The presenter must be injected
        // before loadWithdrawalInfo().
        setContentView(R.layout.activity_withdrawal);
        ButterKnife.bind(this);
        DaggerWithdrawalComponent.builder().appComponent(Application.getAppComponent()).withdrawalModule(new WithdrawalModule(this)).build().inject(this);
        collectAccount = getIntent().getStringExtra("collectAccount");
        // Placeholders of 0.0 stay until showWithdrawalInfo fills in the balance or the user types
        // an amount.
        mTvCanBeWithdrawalAmount.setText(getString(R.string.can_be_withdrawal_amount, "0.0"));
        mTvTheActualToAccount.setText(getString(R.string.the_actual_to_account, "0.0"));
        mEtWithdrawalAccount.setText(collectAccount);
        // The info arrives through showWithdrawalInfo. Until it does, withdrawalVO is null, card
        // actions stop at the error toast, and a submit stops before the balance check.
        presenter.loadWithdrawalInfo();
    }

    /**
     * Normalises the money text, then previews the amount that arrives. Each setText here fires
     * this watcher again with the new text, and that nested call refreshes the preview; the outer
     * call then carries on with its own copy of s.
     */
    @OnTextChanged(R.id.et_withdrawal_money)
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (!TextUtils.isEmpty(s.toString())) {
            if (s.toString().contains(".")) {
                // Keeps at most one digit after the point, so 12.34 becomes 12.3 with the cursor
                // at the end.
                if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 1 + 1);
                    mEtWithdrawalMoney.setText(s);
                    mEtWithdrawalMoney.setSelection(s.length());
                }
            }
            // A lone point becomes 0. with the cursor after it.
            if (s.toString().trim().equals(".")) {
                s = "0" + s;
                mEtWithdrawalMoney.setText(s);
                mEtWithdrawalMoney.setSelection(2);
            }
            // A leading zero may only be followed by a point. Typing 05 cuts the text back to 0
            // and returns early, since the nested call from setText has already shown the preview
            // for 0.
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    mEtWithdrawalMoney.setText(s.subSequence(0, 1));
                    mEtWithdrawalMoney.setSelection(1);
                    return;
                }
            }
        }
        // The same fee rule as submitWithdrawal. For example, with percent 2, typing 50 previews
        // 49.0. The card's preview waits for the info, which holds its fee.
        double poundageMoney = 0;
        if (withdrawalType == TYPE_WEIXIN || withdrawalType == TYPE_ZHIFUBAO) {
            poundageMoney = 0;
        } else if (withdrawalVO == null) {
            return;
        } else {
            if (withdrawalVO.poundageType == 1) {//1：固定手续费 2：按提现比例M
                poundageMoney = withdrawalVO.poundageMoney;
            } else {
                poundageMoney = (Double.parseDouble(TextUtils.isEmpty(s.toString())?"0":s.toString()) * withdrawalVO.percent) / 100;
            }
        }
        // The typed amount minus the fee, floored at 0. A flat fee of 2 against 1.5 typed shows
        // 0.0, and a cleared field shows 0.0.
        double actualAmount = Double.parseDouble(!TextUtils.isEmpty(s.toString()) ? s.toString() : "0") - poundageMoney;
        if (actualAmount < 0) {
            actualAmount = 0;
        }
        mTvTheActualToAccount.setText(getString(R.string.the_actual_to_account, actualAmount + ""));
    }

}
