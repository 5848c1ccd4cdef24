/*
 * Reply to a position upload. The no-argument constructor fixes the type, and setters fill
 * orderUuid and totalFare; both stay null when they are never set.
 */
package com.teldevia.driver.socket.message;

import com.teldevia.driver.socket.message.base.Message;
import com.teldevia.driver.socket.message.base.MessageType;

/**
 * 上传位置的反馈报文：有进行中的订单时带订单 uuid 和当前总金额
 */
public class UploadLocationResponseMessage extends Message {

    private String orderUuid;
    /**
     * totalFare is kept as text, unlike SocketData's Double, so a caller must convert it before
     * doing arithmetic.
     */
    private String totalFare;

    public UploadLocationResponseMessage() {
        super(MessageType.UPLOAD_LOCATION_RESPONSE);
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public String getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(String totalFare) {
        this.totalFare = totalFare;
    }
}
