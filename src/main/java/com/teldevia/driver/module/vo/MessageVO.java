/*
 * Serializable copy of every MessageEntity field. type, status and sendType keep the entity's
 * integer codes unchanged, so checks against them use the codes noted beside each field.
 */
package com.teldevia.driver.module.vo;

import com.teldevia.driver.data.entity.MessageEntity;

import java.io.Serializable;

/**
 * 消息
 */
public class MessageVO implements Serializable {

    public String uuid;
    public int type;    //1 系统消息，3 支付消息
    public int status;    //1、4 未读，2 已读
    public int sendType;    //1 文本，2 链接
    public String title;
    public String content;
    public String linkUrl;
    public long sendTime;    //发送时间（毫秒）

    public static MessageVO createFrom(MessageEntity entity) {
        MessageVO vo = new MessageVO();
        vo.uuid = entity.uuid;
        vo.type = entity.type;
        vo.status = entity.status;
        vo.sendType = entity.sendType;
        vo.title = entity.title;
        vo.content = entity.content;
        vo.linkUrl = entity.linkUrl;
        vo.sendTime = entity.sendTime;
        return vo;
    }
}
