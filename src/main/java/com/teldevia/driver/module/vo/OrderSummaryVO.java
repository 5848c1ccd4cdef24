/*
 * Flattens an OrderSummaryEntity into the fields an order list row needs, and maps trip and time
 * types to a tag string resource. tripType is static, so callers can pass the two type codes of
 * any order, not only this object's.
 */
package com.teldevia.driver.module.vo;

import com.teldevia.driver.R;
import com.teldevia.driver.config.TypeTripNew;
import com.teldevia.driver.data.entity.OrderSummaryEntity;

/**
 * 订单列表项
 */
public class OrderSummaryVO {

    public String uuid;
    public Integer mainStatus;
    public Integer subStatus;
    public Double totalFare;
    public Integer typeTripNew;
    public Integer typeTimeNew;
    public long deparTime;              //出发时间（毫秒）
    public String originAddress;
    public String destAddress;
    public double planTrip;             //预估里程（公里）

    public static OrderSummaryVO createFrom(OrderSummaryEntity entity) {
        OrderSummaryVO vo = new OrderSummaryVO();
        vo.uuid = entity.uuid;
        vo.mainStatus = entity.mainStatus;
        vo.subStatus = entity.subStatus;
        vo.totalFare = entity.totalFare;
        vo.typeTripNew = entity.typeTripNew;
        vo.typeTimeNew = entity.typeTimeNew;
        vo.deparTime = entity.deparTime;
        vo.originAddress = entity.originAddress;
        vo.destAddress = entity.destAddress;
        vo.planTrip = entity.planTrip;
        return vo;
    }

    /**
     * 行程类型标签的文字资源：包车、送机、接机、预约；实时用车或类型未知时为 0（不显示标签）
     */
    public static int tripType(Integer typeTripNew, Integer typeTimeNew) {
        // Returning 0 before the switch is required, because switching on a null Integer would
        // throw NullPointerException when unboxing.
        if (typeTripNew == null) {
            return 0;
        }
        switch (typeTripNew) {
            // Both rent kinds share one tag.
            case TypeTripNew.DAILY_RENT:
            case TypeTripNew.HALF_DAY_RENT:
                return R.string.tag_rent;
            case TypeTripNew.AIRPORT_DROP_OFF:
                return R.string.tag_airport_drop_off;
            case TypeTripNew.AIRPORT_PICKUP:
                return R.string.tag_airport_pickup;
            case TypeTripNew.USE_CAR:
                // Use-car orders get a tag only when typeTimeNew is set and not 1. For example,
                // typeTimeNew 2 gives tag_appintment, while 1 or null gives 0.
                return typeTimeNew != null && typeTimeNew != 1 ? R.string.tag_appintment : 0;
            default:
                return 0;
        }
    }

    public long getDepartTime() {
        return deparTime;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public double getPlanTrip() {
        return planTrip;
    }
}
