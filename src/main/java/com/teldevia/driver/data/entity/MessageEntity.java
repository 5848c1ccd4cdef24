/*
 * One inbox message with its type, its read status and how its content is sent.
 */
package com.teldevia.driver.data.entity;

/**
 * 消息（token/message/list）
 */
public class MessageEntity {
    public String uuid;
    public int type;    //1 系统消息，3 支付消息
    public int status;    //1、4 未读，2 已读
    public int sendType;    //1 文本，2 链接
    public String title;
    public String content;
    /**
     * Relevant when sendType marks a link message.
     */
    public String linkUrl;
    public long sendTime;    //发送时间（毫秒）
}
