/*
 * Copies one BillEntity.BillItem's time, remark and signed amount into a plain view object; entity
 * must be non-null.
 */
package com.teldevia.driver.module.vo;

import com.teldevia.driver.data.entity.BillEntity;

/**
 * 账单明细
 */
public class BillItemVO {

    public long time;           //时间（毫秒）
    public String remark;
    public String signedMoney;  //带符号的金额

    public static BillItemVO createFrom(BillEntity.BillItem entity) {
        BillItemVO vo = new BillItemVO();
        vo.time = entity.time;
        vo.remark = entity.remark;
        vo.signedMoney = entity.signedMoney;
        return vo;
    }
}
