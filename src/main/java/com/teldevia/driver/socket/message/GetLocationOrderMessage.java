/*
 * Asks for the last vehicle data uploaded for an order. The type is fixed to GET_LOCATION_ORDER,
 * and the order uuid is set once at construction.
 */
package com.teldevia.driver.socket.message;

import com.teldevia.driver.socket.message.base.Message;
import com.teldevia.driver.socket.message.base.MessageType;

/**
 * 获取订单最近一次上传的专车信息
 */
public class GetLocationOrderMessage extends Message {

    private String orderUuid;

    public GetLocationOrderMessage(String orderUuid) {
        super(MessageType.GET_LOCATION_ORDER);
        this.orderUuid = orderUuid;
    }

    public String getOrderUuid() {
        return orderUuid;
    }
}
