/*
 * Position sample sent for an ongoing order, with the passenger uuid, the mileage so far, the fix
 * time and its accuracy.
 */
package com.teldevia.driver.data.entity;

import com.amap.api.maps.model.LatLng;

/**
 * 进行中订单随位置上传的数据（SocketEvent 102/104）
 */
public class UploadOrderEntity {
    public LatLng currentPoint;    //当前位置
    public String passengerUuid;
    public double mileage;    //订单乘车总里程（公里）
    public long uploadTime;    //定位时间戳
    public float accuracy;    //定位精度
}
