/*
 * Converts a BillEntity into its total and a list of BillItemVO. A null bills list in the entity
 * becomes an empty list, so bills is never null after createFrom.
 */
package com.teldevia.driver.module.vo;

import com.teldevia.driver.data.entity.BillEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单：合计和明细
 */
public class BillVO {

    public String total;
    public List<BillItemVO> bills;

    public static BillVO createFrom(BillEntity entity) {
        BillVO vo = new BillVO();
        vo.total = entity.total;
        vo.bills = new ArrayList<>();
        if (entity.bills != null) {
            for (BillEntity.BillItem item : entity.bills) {
                vo.bills.add(BillItemVO.createFrom(item));
            }
        }
        return vo;
    }
}
