/*
 * Driver profile from login and the info request: token, vehicle, balance and withdrawal-fee
 * fields.
 */
package com.teldevia.driver.data.entity;

/**
 * 司机信息（login/login、token/user/info）
 */
public class DriverEntity {
    public String uuid;
    public String token;
    public int type;    //司机类型
    /**
     * Boxed, so it is null when the response leaves it out, which is neither 1 nor 2.
     */
    public Integer isFirst;    //1 首次登录，2 正常登录
    public int carLevelType;    //车辆级别
    public String face;    //头像
    public String name;
    public String driverName;
    public String plateNum;    //车牌号
    public String shortName;    //出租车公司简称
    public String carColor;
    public String brandName;
    /**
     * Kept as a double, so the balance carries binary floating-point rounding.
     */
    public double balance;    //余额
    public int canWishdraw;    //1 可提现
    public String poundageTitle;    //手续费说明
    public int poundageType;    //1 固定手续费，2 按比例
    public double poundageMoney;
    public double percent;
    public String collectAccount;    //收款账户
}
