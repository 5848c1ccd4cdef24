/*
 * Heartbeat packet of type HEART_BEAT. It carries the driver uuid given at construction, and that
 * uuid cannot change afterwards.
 */
package com.teldevia.driver.socket.message;

import com.teldevia.driver.socket.message.base.Message;
import com.teldevia.driver.socket.message.base.MessageType;

/**
 * 心跳报文，带司机 uuid，不带 token
 */
public class HeartBeatMessage extends Message {

    private String driverUuid;

    public HeartBeatMessage(String driverUuid) {
        super(MessageType.HEART_BEAT);
        this.driverUuid = driverUuid;
    }

    public String getDriverUuid() {
        return driverUuid;
    }
}
