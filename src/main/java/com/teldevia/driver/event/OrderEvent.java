/*
 * Holds a type with up to two untyped payloads. The shorter constructors leave obj2, or both
 * slots, null, so receivers check type before casting either one.
 */
package com.teldevia.driver.event;

/**
 * 订单事件：type 为推送的 opCode 或本地动作，obj 与 obj2 按 type 携带推送内容、订单 uuid 或金额
 */
public class OrderEvent {

    public int type;
    public Object obj;
    public Object obj2;

    public OrderEvent(int type) {
        this.type = type;
    }

    public OrderEvent(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }

    public OrderEvent(int type, Object obj, Object obj2) {
        this.type = type;
        this.obj = obj;
        this.obj2 = obj2;
    }
}
