/*
 * Carries only a status code, with no payload travelling alongside.
 */
package com.teldevia.driver.event;

/**
 * 网络状态事件：1/2 网络连接与断开，3/4 定位成功与失败，5/6 长链接登录成功与断开，7 接单开关重新打开
 */
public class NetworkEvent {

    public int type;

    public NetworkEvent(int type) {
        this.type = type;
    }
}
