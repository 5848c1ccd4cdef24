/*
 * Copies one passenger comment's timestamp and text from a CommentEntity into a view object;
 * entity must be non-null.
 */
package com.teldevia.driver.module.vo;

import com.teldevia.driver.data.entity.CommentEntity;

/**
 * 乘客评价
 */
public class CommentVO {

    public long date;    //评价时间（毫秒）
    public String content;

    public static CommentVO createFrom(CommentEntity entity) {
        CommentVO vo = new CommentVO();
        vo.date = entity.date;
        vo.content = entity.content;
        return vo;
    }
}
