/*
 * Copies a withdrawal record from WithdrawalDetailsEntity for its detail view. Amounts stay
 * strings, the method and audit result stay integer codes, and the apply and audit times stay in
 * milliseconds.
 */
package com.teldevia.driver.module.vo;

import com.teldevia.driver.data.entity.WithdrawalDetailsEntity;

/**
 * 提现详情
 */
public class WithdrawDetailVO {

    public String withdrawalFee;    //提现金额
    public String poundage;    //手续费
    public int withrawalWay;    //1 银行卡，2 微信，3 支付宝
    public String withdrawalAccountName;
    public String withdrawalAccount;
    public String remark;
    public long applyTime;    //申请时间（毫秒）
    public long auditTime;    //审核时间（毫秒），0 为未审核
    public int auditResult;    //1 审核中，2 成功，3 失败

    /**
     * Every field is a direct copy; no code is checked or translated here, so an unlisted way or
     * result code passes through unchanged.
     */
    public static WithdrawDetailVO createFrom(WithdrawalDetailsEntity entity) {
        WithdrawDetailVO vo = new WithdrawDetailVO();
        vo.withdrawalFee = entity.withdrawalFee;
        vo.poundage = entity.poundage;
        vo.withrawalWay = entity.withrawalWay;
        vo.withdrawalAccountName = entity.withdrawalAccountName;
        vo.withdrawalAccount = entity.withdrawalAccount;
        vo.remark = entity.remark;
        vo.applyTime = entity.applyTime;
        vo.auditTime = entity.auditTime;
        vo.auditResult = entity.auditResult;
        return vo;
    }
}
