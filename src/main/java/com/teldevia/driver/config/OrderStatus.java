/*
 * Order status codes in two sets. The detailed codes rise in the order the block comment lists
 * trip stages, with tens as sub-steps (200, 210, 220 come before 300), 5xx for pricing and paid
 * cancellations, and 9xx for other cancellations. ORDER_MAIN_STATUS_* is a separate scale from 1
 * to 5, so a value such as 2 belongs only to that set. Fields in an interface are implicitly
 * public static final, so the explicit modifiers change nothing.
 */
package com.teldevia.driver.config;

public interface OrderStatus {
    /*100：未应答，200：已应答（待出发），300：已出发，400：到达目的地，500：等待计价（车主结束行程），
600：完成未评价，610：订单完成（已评价），900：乘客取消订单*/
    public static final int WAIT_REPLY = 100;//未应答
    public static final int WAIT_BEGIN_APPOINTMENT = 200; //待出发
    public static final int WAIT_ARRIVE_ORIGIN= 210; //已到达起点
    public static final int WAIT_PASSENGER_GET_ON= 220; //等待乘客上车
    public static final int DEPART= 300; //已出发
    public static final int ARRIVE_DEST =400; //到达目的地
    public static final int FARE_CONFIRM = 500; //等待计价
    public static final int COMPLETE_WITHOUT_EVALUATE = 600; //完成未评价
    public static final int COMPLETE = 610; //订单完成
    public static final  int CANCLE_BY_DRIVER_NEED_PAY = 520; //司机取消订单
    public static final  int CANCEL_BY_PASSENGER_NEED_PAY = 510; //乘客取消订单，需付费


    public static final  int CANCEL_BY_PASSENGER_BEFORE_ARRIVE_START = 901; //乘客取消订单，未到达起点
    public static final  int CANCEL_BY_PASSENGER_AFTER_ARRIVE_START = 902; //乘客取消订单，到达起点

    public static final int CANCEL_BY_DRIVER = 910; //取消
    public static final int CANCEL_BEFORE_ACCEPT = 900; //取消
    public static final int CANCEL_BY_SYSTEM = 990; //系统主动取消
    public static final int CANCEL_NO_ANSWER = 980; //无应答，系统取消

    public static final int ORDER_MAIN_STATUS_INITIAL = 1;//待开始
    public static final int ORDER_MAIN_STATUS_DOING = 2; //进行中
    public static final int ORDER_MAIN_STATUS_DONE = 3; //已完成
    public static final int ORDER_MAIN_STATUS_PAYED = 4; //已支付
    public static final int ORDER_MAIN_STATUS_CANCEL = 5; //已取消
}
