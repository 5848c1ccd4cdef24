/*
 * Acknowledges one push. It is built in one call with the push's uuid, a success flag and a
 * message, and its own fields have no setters, so the reply cannot be altered after construction.
 */
package com.teldevia.driver.socket.message;

import com.teldevia.driver.socket.message.base.Message;
import com.teldevia.driver.socket.message.base.MessageType;

/**
 * 推送反馈报文：回传推送的 pushUuid、是否处理成功和说明
 */
public class PushResponseMessage extends Message {

    private String pushUuid;
    private boolean success;
    private String message;

    public PushResponseMessage(String pushUuid, boolean success, String message) {
        super(MessageType.PUSH_RESPONSE);
        this.pushUuid = pushUuid;
        this.success = success;
        this.message = message;
    }

    public String getPushUuid() {
        return pushUuid;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
