/*
 * Holds one withdrawal record for the records list. createFrom copies the uuid, amount, request
 * time and status from the entity, and keeps statue as the raw 1–3 code.
 */
package com.teldevia.driver.module.vo;

import com.teldevia.driver.data.entity.WithdrawaleRecordEntity;

/**
 * 提现记录
 */
public class WithdrawaleRecordVO {

    public String cashUuid;
    public double money;
    public long date;    //申请时间（毫秒）
    public int statue;    //1 审核中，2 成功，3 失败

    public static WithdrawaleRecordVO createFrom(WithdrawaleRecordEntity entity) {
        WithdrawaleRecordVO vo = new WithdrawaleRecordVO();
        vo.cashUuid = entity.cashUuid;
        vo.money = entity.money;
        vo.date = entity.date;
        vo.statue = entity.statue;
        return vo;
    }
}
