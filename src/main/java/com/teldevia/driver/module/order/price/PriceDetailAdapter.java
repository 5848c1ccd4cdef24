/*
 * Recycler adapter for the cost lines of an order. It starts with an empty list that is filled
 * later through replaceAll. Each row shows the item name in tv_tag and its cost plus the currency
 * suffix in tv_value, both passed through TypeUtils.getValue.
 */
package com.teldevia.driver.module.order.price;

import android.content.Context;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.cynemex.utils.TypeUtils;
import com.teldevia.driver.R;
import com.teldevia.driver.data.entity.OrderCostItemEntity;

import java.util.ArrayList;

public class PriceDetailAdapter extends SuperAdapter<OrderCostItemEntity> {

    public PriceDetailAdapter(Context context, int layoutResId) {
        super(context, new ArrayList<OrderCostItemEntity>(), layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, OrderCostItemEntity item) {
        holder.setText(R.id.tv_tag, TypeUtils.getValue(item.item))
                .setText(R.id.tv_value, TypeUtils.getValue(item.cost) + "元");
    }

}
