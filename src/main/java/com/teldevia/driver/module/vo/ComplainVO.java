/*
 * Holds a complaint reason tag, built either directly from a string or via createFrom from a
 * ComplainEntity.
 */
package com.teldevia.driver.module.vo;

import com.teldevia.driver.data.entity.ComplainEntity;

/**
 * 投诉原因
 */
public class ComplainVO {

    public String tagName;

    public ComplainVO(String tagName) {
        this.tagName = tagName;
    }

    public static ComplainVO createFrom(ComplainEntity entity) {
        return new ComplainVO(entity.tagName);
    }
}
