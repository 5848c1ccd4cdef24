/*
 * Pairs a message type with an untyped payload that the receiver casts according to that type.
 */
package com.teldevia.driver.event;

/**
 * 消息事件：6001 系统消息推送（data 为 SocketData），5000 消息已读（data 为消息 uuid）
 */
public class MsgEvent {

    public int type;
    public Object data;

    public MsgEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
