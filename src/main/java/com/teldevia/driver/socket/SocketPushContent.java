/*
 * Parsed form of a push message's content, which pairs the push uuid and op code with its
 * SocketData.
 */
package com.teldevia.driver.socket;

/**
 * PUSH 报文 content 字段的内容
 */
public class SocketPushContent {

    public String pushUuid;
    public Integer opCode;
    public String orderUuid;
    public SocketData data;
}
