/*
 * Reply to GET_LOCATION_ORDER. The no-argument constructor fixes the type, and the setter lets the
 * order uuid be filled in after construction, as a parser would do.
 */
package com.teldevia.driver.socket.message;

import com.teldevia.driver.socket.message.base.Message;
import com.teldevia.driver.socket.message.base.MessageType;

/**
 * 最近一次上传的专车信息的反馈报文
 */
public class GetLocationOrderResponseMessage extends Message {

    private String orderUuid;

    public GetLocationOrderResponseMessage() {
        super(MessageType.GET_LOCATION_ORDER_RESPONSE);
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }
}
