/*
 * Account statement from the bill list request: a total and its itemized entries.
 */
package com.teldevia.driver.data.entity;

import java.util.List;

/**
 * 账单（token/accDetail/list）：合计和明细
 */
public class BillEntity {
    public String total;    //合计
    public List<BillItem> bills;

    public static class BillItem {
        public long time;       //时间（毫秒）
        public String remark;
        /**
         * Text that carries its own sign, so income and spending share one field.
         */
        public String signedMoney;  //带符号的金额
    }
}
