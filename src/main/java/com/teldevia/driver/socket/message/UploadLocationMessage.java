/*
 * Position report used both on the long connection and by the HTTP upload. The long constructor
 * covers the driver, position and status fields of a routine report. Order, passenger, order
 * status, mileage, accuracy, upload time, car level and appid come only through setters. Until
 * set, these keep Java defaults: null for strings and zero for numbers.
 */
package com.teldevia.driver.socket.message;

import com.teldevia.driver.socket.message.base.Message;
import com.teldevia.driver.socket.message.base.MessageType;

/**
 * 上传位置报文：长链接定时上传和 HTTP 接口的 uploadText 都用它（fastjson 序列化）
 */
public class UploadLocationMessage extends Message {

    /**
     * appid is set only through its setter; neither constructor touches it.
     */
    private String appid;
    private String locationUuid;    //定位 id（定位时间）
    private String driverUuid;
    private int driverType;
    private String passengerUuid;
    private String orderUuid;
    private int orderStatus;
    private int bizStatus;    //业务状态
    private String positionType;    //位置类型
    private String areaCode;    //行政区划代码
    private double lat;
    private double lng;
    private double distance;    //距上次上传的距离（公里）
    /**
     * distance covers only the stretch since the last upload, while mileage is the whole trip.
     * Only distance is in the constructor, so a report sent during a trip needs setMileage as
     * well.
     */
    private double mileage;    //订单乘车总里程（公里）
    private float angle;    //方向角
    private float speed;
    private double elevation;    //海拔
    private float accuracy;
    private long uploadTime;    //定位时间戳
    /**
     * Like orderUuid and passengerUuid, carLevelType has no constructor parameter and stays 0
     * until set.
     */
    private int carLevelType;

    /**
     * Sets only the type and leaves every field to the setters, which suits a parser that fills
     * the object.
     */
    public UploadLocationMessage() {
        super(MessageType.UPLOAD_LOCATION);
    }

    /**
     * Arguments follow this order, not the field order. distance comes before lat and lng, and all
     * three are doubles, so swapping them still compiles but shifts every position value.
     */
    public UploadLocationMessage(String locationUuid, String driverUuid, int driverType, double distance, double lat, double lng,
                                 float angle, float speed, double elevation, String areaCode, int bizStatus, String positionType) {
        super(MessageType.UPLOAD_LOCATION);
        // Values are stored as given, with no range check on coordinates, angle or speed.
        this.locationUuid = locationUuid;
        this.driverUuid = driverUuid;
        this.driverType = driverType;
        this.distance = distance;
        this.lat = lat;
        this.lng = lng;
        this.angle = angle;
        this.speed = speed;
        this.elevation = elevation;
        this.areaCode = areaCode;
        this.bizStatus = bizStatus;
        this.positionType = positionType;
    }

    /**
     * Each field has a get/set pair named after it, which is the bean form a JSON serializer
     * reads.
     */
    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getLocationUuid() {
        return locationUuid;
    }

    public void setLocationUuid(String locationUuid) {
        this.locationUuid = locationUuid;
    }

    public String getDriverUuid() {
        return driverUuid;
    }

    public void setDriverUuid(String driverUuid) {
        this.driverUuid = driverUuid;
    }

    public int getDriverType() {
        return driverType;
    }

    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }

    public String getPassengerUuid() {
        return passengerUuid;
    }

    public void setPassengerUuid(String passengerUuid) {
        this.passengerUuid = passengerUuid;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getBizStatus() {
        return bizStatus;
    }

    public void setBizStatus(int bizStatus) {
        this.bizStatus = bizStatus;
    }

    public String getPositionType() {
        return positionType;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public double getElevation() {
        return elevation;
    }

    public void setElevation(double elevation) {
        this.elevation = elevation;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public int getCarLevelType() {
        return carLevelType;
    }

    public void setCarLevelType(int carLevelType) {
        this.carLevelType = carLevelType;
    }
}
