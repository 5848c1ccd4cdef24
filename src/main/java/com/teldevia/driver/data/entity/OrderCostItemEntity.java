/*
 * One fare line with its name and amount, both kept as text.
 */
package com.teldevia.driver.data.entity;

import java.io.Serializable;

/**
 * 费用明细项
 */
public class OrderCostItemEntity implements Serializable {
    public String item;    //费用名称
    public String cost;    //金额
}
