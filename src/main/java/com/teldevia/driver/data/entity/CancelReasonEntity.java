/*
 * One selectable cancellation reason, carried only as its tag text.
 */
package com.teldevia.driver.data.entity;

/**
 * 取消原因标签（tag/cancelMsg）
 */
public class CancelReasonEntity {
    public String tagName;
}
