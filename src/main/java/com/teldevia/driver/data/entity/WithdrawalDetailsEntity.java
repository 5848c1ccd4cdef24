/*
 * Details of one withdrawal request: amount, fee, payout way and account, and its audit state.
 */
package com.teldevia.driver.data.entity;

/**
 * 提现详情（token/user/cashInfo）
 */
public class WithdrawalDetailsEntity {
    public String withdrawalFee;    //提现金额
    public String poundage;    //手续费
    public int withrawalWay;    //1 银行卡，2 微信，3 支付宝
    public String withdrawalAccountName;
    public String withdrawalAccount;
    public String remark;
    public long applyTime;    //申请时间（毫秒）
    /**
     * Stays 0 until the request is audited, so check it before formatting it as a time.
     */
    public long auditTime;    //审核时间（毫秒），0 为未审核
    public int auditResult;    //1 审核中，2 成功，3 失败
}
