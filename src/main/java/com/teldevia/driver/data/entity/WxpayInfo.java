/*
 * Payment parameters returned by the pay request, all as text. The package field is held as
 * packageValue because package is a Java keyword.
 */
package com.teldevia.driver.data.entity;

/**
 * 微信支付参数（pay/wx/tradeUrl）
 */
public class WxpayInfo {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
