/*
 * Holds one command for the socket service. Each constructor fills type and the leading ones of
 * data, extra and detail, and leaves the rest null, so a receiver checks type before casting the
 * Object fields.
 */
package com.teldevia.driver.socket;

/**
 * 发给 SocketService 的指令：type 为指令，data、extra、detail 按 type 携带业务状态、位置类型、订单 uuid 等
 */
public class SocketEvent {

    public int type;
    public Object data;
    public Object extra;
    public Object detail;

    public SocketEvent(int type) {
        this.type = type;
    }

    public SocketEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public SocketEvent(int type, Object data, Object extra) {
        this.type = type;
        this.data = data;
        this.extra = extra;
    }

    public SocketEvent(int type, Object data, Object extra, Object detail) {
        this.type = type;
        this.data = data;
        this.extra = extra;
        this.detail = detail;
    }
}
