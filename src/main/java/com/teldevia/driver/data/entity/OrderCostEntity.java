/*
 * Fare total with its itemized lines. Because it and OrderCostItemEntity are Serializable, the
 * whole object can be put into a Bundle.
 */
package com.teldevia.driver.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单费用（orderFare、getRealtimeFare、fareItems）：总金额和明细
 */
public class OrderCostEntity implements Serializable {
    public double totalFare;
    public List<OrderCostItemEntity> costItems;

    public OrderCostEntity() {
    }

    /**
     * A null total becomes 0, so this constructor never fails on a missing fare; costItems is
     * stored exactly as given, null included.
     */
    public OrderCostEntity(List<OrderCostItemEntity> costItems, Double totalFare) {
        this.costItems = costItems;
        this.totalFare = totalFare == null ? 0 : totalFare;
    }
}
