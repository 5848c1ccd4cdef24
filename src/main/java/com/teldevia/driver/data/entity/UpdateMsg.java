package com.teldevia.driver.data.entity;

/**
 * 消息状态更新的结果（token/message/update），应用不读取其内容
 */
public class UpdateMsg {
}
