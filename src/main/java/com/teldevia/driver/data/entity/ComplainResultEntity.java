/*
 * Outcome of a complaint on an order.
 */
package com.teldevia.driver.data.entity;

/**
 * 投诉处理结果（order/isComplain）：status 1、2 处理中，3 已处理
 */
public class ComplainResultEntity {
    /**
     * Boxed, so a missing status stays null rather than reading as 0.
     */
    public Integer status;
    public String contents;    //投诉的标签
    public String result;    //处理结果
}
