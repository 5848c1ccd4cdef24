/*
 * Login packet of type LOGIN that names which end is logging in. From has only DRIVER, so every
 * login built here says DRIVER.
 */
package com.teldevia.driver.socket.message;

import com.teldevia.driver.socket.message.base.Message;
import com.teldevia.driver.socket.message.base.MessageType;

/**
 * 登录报文，from 标明登录的一端
 */
public class LoginMessage extends Message {

    public enum From {
        DRIVER
    }

    private From from;

    public LoginMessage(From from) {
        super(MessageType.LOGIN);
        this.from = from;
    }

    public From getFrom() {
        return from;
    }
}
