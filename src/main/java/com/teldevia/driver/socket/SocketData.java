/*
 * Business data carried inside a push. hasDriver and totalFare are boxed, so a field missing from
 * the message stays null rather than false or zero.
 */
package com.teldevia.driver.socket;

/**
 * 推送内容里的业务数据
 */
public class SocketData {

    public String orderUuid;
    public String mainOrderUuid;    //主订单id
    public String report;           //播报内容
    public String title;
    public String content;
    public String linkUrl;
    public int msgSendType;         //1 文本，2 链接
    public Boolean hasDriver;       //乘客取消时订单是否已有司机
    public Double totalFare;
}
