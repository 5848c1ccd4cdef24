/*
 * One withdrawal row: its uuid, amount, apply time and audit state.
 */
package com.teldevia.driver.data.entity;

/**
 * 提现记录（token/accDetail/listCash）
 */
public class WithdrawaleRecordEntity {
    public String cashUuid;
    public double money;
    public long date;    //申请时间（毫秒）
    public int statue;    //1 审核中，2 成功，3 失败
}
