/*
 * Copies a tag's title and count from EvaluateEntity.Tag; EvaluationVO builds its tag list with
 * it.
 */
package com.teldevia.driver.module.vo;

import com.teldevia.driver.data.entity.EvaluateEntity;

/**
 * 评价标签及其次数
 */
public class TagVO {

    public String title;
    public int number;

    public static TagVO createFrom(EvaluateEntity.Tag entity) {
        TagVO vo = new TagVO();
        vo.title = entity.title;
        vo.number = entity.number;
        return vo;
    }
}
