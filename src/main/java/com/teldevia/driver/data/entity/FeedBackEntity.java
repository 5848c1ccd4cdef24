/*
 * One feedback message and the reply to it.
 */
package com.teldevia.driver.data.entity;

/**
 * 意见反馈及回复（token/feedback/list）
 */
public class FeedBackEntity {
    public String content;
    public String reply;
}
