/*
 * Copies a FeedBackEntity's content and reply. isOpen is not taken from the entity and always
 * starts false.
 */
package com.teldevia.driver.module.vo;

import com.teldevia.driver.data.entity.FeedBackEntity;

/**
 * 意见反馈：isOpen 为列表中是否展开回复
 */
public class FeedbackVO {

    public String content;
    public String reply;
    public boolean isOpen;    //展开状态，只在本地使用

    public static FeedbackVO createFrom(FeedBackEntity entity) {
        FeedbackVO vo = new FeedbackVO();
        vo.content = entity.content;
        vo.reply = entity.reply;
        return vo;
    }
}
