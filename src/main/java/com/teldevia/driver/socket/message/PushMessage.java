/*
 * Push packet whose content holds the raw JSON text of a SocketPushContent. The text stays a
 * string here and is parsed separately, which yields the pushUuid that PushResponseMessage sends
 * back.
 */
package com.teldevia.driver.socket.message;

import com.teldevia.driver.socket.message.base.Message;
import com.teldevia.driver.socket.message.base.MessageType;

/**
 * 推送报文，content 是 SocketPushContent 的 JSON 文本
 */
public class PushMessage extends Message {

    private String content;

    public PushMessage() {
        super(MessageType.PUSH);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
