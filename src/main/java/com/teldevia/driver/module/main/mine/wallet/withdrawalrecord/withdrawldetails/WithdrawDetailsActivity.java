/*
 * Shows the details of one withdrawal. onCreate inflates the layout, binds the views, and builds
 * the injection component with this activity as the view so the presenter field gets filled. It
 * then reads the "cashUuid" intent extra and asks the presenter to load that record. The presenter
 * calls back into showWithdrawDetails, which turns the record's numeric codes and times into text.
 */
package com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldevia.driver.R;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.common.BaseActivity;
import com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.dagger.DaggerWithdrawDetailsComponent;
import com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.dagger.WithdrawDetailsModule;
import com.teldevia.driver.module.vo.WithdrawDetailVO;
import com.teldevia.driver.util.TimeUtils;

import javax.inject.Inject;

/**
 * 提现详情
 */

public class WithdrawDetailsActivity extends BaseActivity implements WithdrawDetailsContract.View {

    @BindView(R.id.tv_withdraw_fee)
    TextView mTvWithDrawFee;//提现金额
    @BindView(R.id.tv_withdraw_way)
    TextView mTvWithDrawWay;//提现方式
    @BindView(R.id.tv_withdraw_account_name)
    TextView mTvWithdrawAccountName;//提现账户名
    @BindView(R.id.tv_withdraw_account)
    TextView mTvWithdrawAccount;//提现账号
    @BindView(R.id.tv_poundage)
    TextView mTvPoundage;//手续费
    @BindView(R.id.tv_apply_time)
    TextView mTvApplyTime;//申请时间
    @BindView(R.id.tv_audit_time)
    TextView mTvAuditTime;//审核时间
    @BindView(R.id.tv_audit_result)
    TextView mTvAuditResult;//审核结果
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @Inject
    WithdrawDetailsPresenter presenter;
    String cashUuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_details);
        // Binding must come before loading starts, since showWithdrawDetails writes to these
        // TextViews.
        ButterKnife.bind(this);

        // Injection has to finish before presenter is used two steps later; the module receives
        // this activity as the view the presenter reports back to.
        DaggerWithdrawDetailsComponent.builder()
                .setAppComponent(Application.getAppComponent())
                .setModule(new WithdrawDetailsModule(this))
                .build().inject(this);

        // A missing extra yields null, which is still passed on to the presenter as the id.
        cashUuid = getIntent().getStringExtra("cashUuid");
        presenter.loadWithdrawDetails(cashUuid);
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void showWithdrawDetails(WithdrawDetailVO vo) {

        // The amount is concatenated to an empty string so its default text form fills the format
        // placeholder of withdraw_fee.
        mTvWithDrawFee.setText(getString(R.string.withdraw_fee,"" + vo.withdrawalFee));

        // Codes 1, 2 and 3 select the three withdrawal_to_* labels and set the fee; for any other
        // code, both the method and fee views keep whatever text they already had.
        if (vo.withrawalWay == 1){

            mTvWithDrawWay.setText(getResources().getString(R.string.withdrawal_to_card));
            mTvPoundage.setText(getString(R.string.yuan,"" + vo.poundage));

        }else if (vo.withrawalWay == 2){
            mTvWithDrawWay.setText(getResources().getString(R.string.withdrawal_to_weixin));
            mTvPoundage.setText(getString(R.string.yuan,"" + vo.poundage));

        }else if (vo.withrawalWay == 3){
            mTvWithDrawWay.setText(getResources().getString(R.string.withdrawal_to_zhifubao));
            mTvPoundage.setText(getString(R.string.yuan,"" + vo.poundage));
        }

        mTvWithdrawAccountName.setText(vo.withdrawalAccountName);
        mTvWithdrawAccount.setText(vo.withdrawalAccount);
        mTvApplyTime.setText(TimeUtils.formatTime(vo.applyTime));
        // An audit time of zero is shown as empty text instead of being passed to the formatter.
        mTvAuditTime.setText((vo.auditTime != 0 ?TimeUtils.formatTime(vo.auditTime) :""));

        // Result codes 1 to 3 map to in_review, withdrawal_success and withdrawal_failure; other
        // values leave this view unchanged.
        if (vo.auditResult == 1){

            mTvAuditResult.setText(getResources().getString(R.string.in_review));
        }else if (vo.auditResult == 2){
            mTvAuditResult.setText(getResources().getString(R.string.withdrawal_success));
        }else if (vo.auditResult == 3){
            mTvAuditResult.setText(getResources().getString(R.string.withdrawal_failure));
        }

        // A null or empty remark shows the none string instead.
        mTvRemark.setText(TextUtils.isEmpty(vo.remark) ?getString(R.string.none) : vo.remark);

    }
}
