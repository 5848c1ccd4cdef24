/*
 * One passenger review: its time and its text.
 */
package com.teldevia.driver.data.entity;

/**
 * 乘客评价（token/user/evaluate）
 */
public class CommentEntity {
    public long date;    //评价时间（毫秒）
    public String content;
}
