/*
 * Carries only a result code, with no amount or message attached.
 */
package com.teldevia.driver.event;

/**
 * 支付结果事件：1 支付成功，2 支付失败，3 清除支付缓存
 */
public class PayEvent {

    public int type;

    public PayEvent(int type) {
        this.type = type;
    }
}
