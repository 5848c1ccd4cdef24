/*
 * Holds one order's full detail, copied from an OrderEntity, and derives display values from it:
 * map points, passenger phone tails, departure time text and service fee text. Passenger data
 * lives in a nested PassengerVO. All phone-tail helpers go through PassengerVO.phoneEnd, so its
 * four-character rule applies to both the ordering passenger and the actual rider.
 */
package com.teldevia.driver.module.vo;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.teldevia.driver.data.entity.OrderCostItemEntity;
import com.teldevia.driver.data.entity.OrderEntity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 订单详情
 */
public class OrderVO {

    public String uuid;
    public String orderNo;
    public Integer mainStatus;          //1 待开始，2 进行中，3 已完成，4 已支付，5 已取消
    public Integer subStatus;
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
    public String report;               //播报内容，# 处插入距离
    public String actualPasMob;         //实际乘车人手机号
    public PassengerVO passenger;
    public List<OrderCostItemEntity> orderCostItemBean;

    public static OrderVO createFrom(OrderEntity entity) {
        OrderVO vo = new OrderVO();
        vo.uuid = entity.uuid;
        vo.orderNo = entity.orderNo;
        vo.mainStatus = entity.mainStatus;
        vo.subStatus = entity.subStatus;
        vo.typeTime = entity.typeTime;
        vo.typeTripNew = entity.typeTripNew;
        vo.typeTimeNew = entity.typeTimeNew;
        vo.typeInteractive = entity.typeInteractive;
        vo.totalFare = entity.totalFare;
        vo.tip = entity.tip;
        vo.canHurryPay = entity.canHurryPay;
        vo.originAddress = entity.originAddress;
        vo.originDetailAddress = entity.originDetailAddress;
        vo.originLat = entity.originLat;
        vo.originLng = entity.originLng;
        vo.destAddress = entity.destAddress;
        vo.destDetailAddress = entity.destDetailAddress;
        vo.destLat = entity.destLat;
        vo.destLng = entity.destLng;
        vo.deparTime = entity.deparTime;
        vo.planTrip = entity.planTrip;
        vo.remark = entity.remark;
        vo.title = entity.title;
        vo.report = entity.report;
        vo.actualPasMob = entity.actualPasMob;
        // A null passenger stays null, and each passenger getter below checks for that instead of
        // throwing.
        vo.passenger = entity.passenger == null ? null : PassengerVO.createFrom(entity.passenger);
        // The cost item list is the entity's own list, not a copy.
        vo.orderCostItemBean = entity.orderCostItemBean;
        return vo;
    }

    /**
     * Built from the raw coordinates even when they are 0, unlike AddressVO.getLatLng.
     */
    public LatLng getOriginLatLng() {
        return new LatLng(originLat, originLng);
    }

    public LatLng getDestLatLng() {
        return new LatLng(destLat, destLng);
    }

    public String getPassengerUuid() {
        return passenger == null ? null : passenger.uuid;
    }

    public String getPassengerPhone() {
        return passenger == null ? null : passenger.mobile;
    }

    public String getPassengerPhoneEnd() {
        return PassengerVO.phoneEnd(getPassengerPhone());
    }

    public String getActualPasMob() {
        return actualPasMob;
    }

    public String getActualPasMobEnd() {
        return PassengerVO.phoneEnd(actualPasMob);
    }

    /**
     * 乘客称呼用的尾号，如 "尾号1234"：有实际乘车人时用其手机号，否则用下单乘客的
     */
    public String getPhoneTail() {
        // An empty or null actualPasMob falls back to the ordering passenger. For example, a rider
        // number ending in 5678 gives "尾号5678", and no number from either source gives "".
        String end = TextUtils.isEmpty(actualPasMob) ? getPassengerPhoneEnd() : getActualPasMobEnd();
        return TextUtils.isEmpty(end) ? "" : "尾号" + end;
    }

    public String getStrDepartTime() {
        // Month, day and 24-hour time are zero-padded and shown in the device's default time zone.
        // A new SimpleDateFormat is made on each call.
        return new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(new Date(deparTime));
    }

    /**
     * 服务费文字，如 "5" 或 "2.5"；没有服务费时为 null
     */
    public String getStrTip() {
        // Null, zero or negative tips all give null.
        if (tip == null || tip <= 0) {
            return null;
        }
        // "#.##" drops trailing zeros and keeps at most two decimals under DecimalFormat's default
        // HALF_EVEN rounding. For example, 5.0 gives "5" and 2.456 gives "2.46".
        return new DecimalFormat("#.##").format(tip);
    }
}
