/*
 * Full order record from the detail and grab requests: statuses, trip type, pickup and
 * destination, fare, passenger and fare lines. The status fields are boxed and may be null;
 * isOrderOngoing allows for that. OrderRepository caches every one of these that the server
 * returns.
 */
package com.teldevia.driver.data.entity;

import com.teldevia.driver.config.OrderStatus;

import java.util.List;

/**
 * 订单详情（{apiPath}/info、{apiPath}/grab）
 */
public class OrderEntity {

    public String uuid;
    public String orderNo;
    public Integer mainStatus;          //1 待开始，2 进行中，3 已完成，4 已支付，5 已取消
    public Integer subStatus;           //200、210、220、300、400、500 …
    public int typeTime;                //1 实时，2 预约，3 日租，4 半日租
    public Integer typeTripNew;
    public Integer typeTimeNew;
    public int typeInteractive;         //2 原地抢单
    public Double totalFare;
    public Double tip;                  //服务费
    public Integer canHurryPay;         //1 可催付
    public String originAddress;
    public String originDetailAddress;
    public double originLat;
    public double originLng;
    public String destAddress;
    public String destDetailAddress;
    public double destLat;
    public double destLng;
    public long deparTime;              //出发时间（毫秒）
    public String planTrip;             //预估里程（公里）
    public String remark;
    public String title;
    /**
     * The '#' marks where a distance is inserted into the spoken text.
     */
    public String report;               //播报内容，# 处插入距离
    public String actualPasMob;         //实际乘车人手机号
    public Passenger passenger;
    public List<OrderCostItemEntity> orderCostItemBean;

    public static class Passenger {
        public String uuid;
        public String face;
        public String mobile;
    }

    /**
     * 已出发接乘客到行程结束前（210 到 300）为进行中的订单
     */
    public boolean isOrderOngoing() {
        // A null subStatus counts as not ongoing. Both ends of the range are inclusive, so the two
        // constants themselves count as ongoing. With the bounds given in the Javadoc (210 and
        // 300), 220 is ongoing, while 200 and 400 are not.
        return subStatus != null && subStatus >= OrderStatus.WAIT_ARRIVE_ORIGIN && subStatus <= OrderStatus.DEPART;
    }
}
