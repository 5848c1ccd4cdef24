/*
 * Login reply. success is a Boolean, so a reply without the field leaves it null, and unboxing it
 * without a null check throws.
 */
package com.teldevia.driver.socket.message;

import com.teldevia.driver.socket.message.base.Message;
import com.teldevia.driver.socket.message.base.MessageType;

/**
 * 登录反馈报文
 */
public class LoginResponseMessage extends Message {

    private Boolean success;

    public LoginResponseMessage() {
        super(MessageType.LOGIN_RESPONSE);
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
