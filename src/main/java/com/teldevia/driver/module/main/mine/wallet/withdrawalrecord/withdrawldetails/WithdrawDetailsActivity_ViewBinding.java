/*
 * Binds WithdrawDetailsActivity's nine TextView fields to the views with matching ids under a
 * source view, and clears them again. The constructor looks up each id as a required TextView, so
 * a layout that lacks one fails at bind time with the field name in the message. unbind nulls
 * every field and drops the target, and a second call to unbind throws IllegalStateException.
 */
package com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldevia.driver.R;

public class WithdrawDetailsActivity_ViewBinding<T extends WithdrawDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Runs on the UI thread, after the layout holding these ids is in place under source.
     */
    @UiThread
    public WithdrawDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvWithDrawFee = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_fee, "field 'mTvWithDrawFee'", TextView.class);
        target.mTvWithDrawWay = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_way, "field 'mTvWithDrawWay'", TextView.class);
        target.mTvWithdrawAccountName = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_account_name, "field 'mTvWithdrawAccountName'", TextView.class);
        target.mTvWithdrawAccount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_account, "field 'mTvWithdrawAccount'", TextView.class);
        target.mTvPoundage = Utils.findRequiredViewAsType(source, R.id.tv_poundage, "field 'mTvPoundage'", TextView.class);
        target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvApplyTime'", TextView.class);
        target.mTvAuditTime = Utils.findRequiredViewAsType(source, R.id.tv_audit_time, "field 'mTvAuditTime'", TextView.class);
        target.mTvAuditResult = Utils.findRequiredViewAsType(source, R.id.tv_audit_result, "field 'mTvAuditResult'", TextView.class);
        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice; target is nulled at the end of this method.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvWithDrawFee = null;
        target.mTvWithDrawWay = null;
        target.mTvWithdrawAccountName = null;
        target.mTvWithdrawAccount = null;
        target.mTvPoundage = null;
        target.mTvApplyTime = null;
        target.mTvAuditTime = null;
        target.mTvAuditResult = null;
        target.mTvRemark = null;

        // Dropping the reference lets the activity be collected even if this binding object
        // outlives it.
        this.target = null;
    }
}
