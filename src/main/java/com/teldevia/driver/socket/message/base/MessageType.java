/*
 * Packet kinds, each request followed by its reply. Packets carry the constant's name, so renaming
 * a constant changes the value on the wire, while reordering the constants does not.
 */
package com.teldevia.driver.socket.message.base;

/**
 * 长链接报文类型，按名字序列化，如 "type":"LOGIN_RESPONSE"
 */
public enum MessageType {
    LOGIN,                          //登录
    LOGIN_RESPONSE,                 //登录反馈
    HEART_BEAT,                     //心跳
    PUSH,                           //推送
    PUSH_RESPONSE,                  //推送反馈
    UPLOAD_LOCATION,                //上传位置
    UPLOAD_LOCATION_RESPONSE,       //上传位置反馈
    GET_LOCATION_ORDER,             //获取最近一次上传的专车信息
    GET_LOCATION_ORDER_RESPONSE     //获取最近一次上传的专车信息的反馈
}
