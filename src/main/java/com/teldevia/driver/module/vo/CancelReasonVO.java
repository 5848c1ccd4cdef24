/*
 * Wraps one cancellation reason's tag name taken from a CancelReasonEntity; the entity must be
 * non-null.
 */
package com.teldevia.driver.module.vo;

import com.teldevia.driver.data.entity.CancelReasonEntity;

/**
 * 取消原因
 */
public class CancelReasonVO {

    public String tagName;

    public static CancelReasonVO createFrom(CancelReasonEntity entity) {
        CancelReasonVO vo = new CancelReasonVO();
        vo.tagName = entity.tagName;
        return vo;
    }
}
