/*
 * Carries a user state code and, where a code needs it, an untyped payload; the one-argument
 * constructor leaves data null.
 */
package com.teldevia.driver.event;

/**
 * 用户事件：1 登录成功，2 退出登录，3 密码已重置，4 账号被封（data 为 SocketData）
 */
public class UserEvent {

    public int type;
    public Object data;

    public UserEvent(int type) {
        this.type = type;
    }

    public UserEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
