/*
 * Copies the cancellation description text from a CancelDesEntity. createFrom dereferences entity,
 * so it must be non-null.
 */
package com.teldevia.driver.module.vo;

import com.teldevia.driver.data.entity.CancelDesEntity;

/**
 * 取消订单说明
 */
public class CancelDesVO {

    public String content;

    public static CancelDesVO createFrom(CancelDesEntity entity) {
        CancelDesVO vo = new CancelDesVO();
        vo.content = entity.content;
        return vo;
    }
}
