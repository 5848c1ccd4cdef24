/*
 * Holds a single code telling a screen what to change.
 */
package com.teldevia.driver.event;

/**
 * 界面事件：1 清空登录页的密码
 */
public class UIEvent {

    public int type;

    public UIEvent(int type) {
        this.type = type;
    }
}
