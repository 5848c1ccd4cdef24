/*
 * Binds each booked order to an item_appointment row, showing start and end addresses, the
 * formatted departure time and an optional trip-type tag. The adapter starts with an empty list,
 * so rows appear only after the owner replaces its data.
 */
package com.teldevia.driver.module.main.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.cynemex.utils.DateUtil;
import com.teldevia.driver.R;
import com.teldevia.driver.module.vo.OrderSummaryVO;

import java.util.ArrayList;

/**
 * 预约订单
 */

public class AppointmentAdapter extends SuperAdapter<OrderSummaryVO> {

    public AppointmentAdapter(Context context) {
        super(context, new ArrayList<OrderSummaryVO>(), R.layout.item_appointment);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, OrderSummaryVO item) {
        holder.setText(R.id.tv_start, item.getOriginAddress());
        holder.setText(R.id.tv_end, item.getDestAddress());
        holder.setText(R.id.tv_time, DateUtil.formatTime(item.deparTime));

        TextView tvType = holder.findView(R.id.tv_type);
        // tripType returns a string resource id, or 0 when there is no tag. The label is set to
        // GONE in that case rather than left alone, because a reused row could still show an
        // earlier tag.
        int tipResId = OrderSummaryVO.tripType(item.typeTripNew, item.typeTimeNew);
        if (tipResId != 0) {
            tvType.setText(tipResId);
            tvType.setVisibility(View.VISIBLE);
        } else {
            tvType.setVisibility(View.GONE);
        }
    }
}
