/*
 * One complaint reason offered for an order, carried as its tag text.
 */
package com.teldevia.driver.data.entity;

/**
 * 投诉原因标签（tag/complain）
 */
public class ComplainEntity {
    public String tagName;
}
