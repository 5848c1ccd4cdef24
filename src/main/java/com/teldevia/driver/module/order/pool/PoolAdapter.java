/*
 * Binds OrderSummaryVO rows into R.layout.item_order_pool for the pool list. It starts with an
 * empty list until the fragment replaces the data.
 */
package com.teldevia.driver.module.order.pool;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.cynemex.utils.DateUtil;
import com.teldevia.driver.R;
import com.teldevia.driver.module.vo.OrderSummaryVO;

import java.util.ArrayList;
import java.util.Date;

public class PoolAdapter extends SuperAdapter<OrderSummaryVO> {

    public PoolAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_order_pool);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, OrderSummaryVO item) {
        String date = DateUtil.formatDate(item.getDepartTime());

        // The date header is shown only on the first order of each day
        if (position == 0) {
            holder.setVisibility(R.id.tv_date, View.VISIBLE);
        } else {
            // Headers group by adjacency: departures on day A at 09:00 and 14:00 followed by day B
            // at 08:00 show the header on rows 0 and 2 only. The list order therefore decides the
            // grouping.
            String preDate = DateUtil.formatDate(this.mData.get(position - 1).getDepartTime());
            holder.setVisibility(R.id.tv_date, date.equals(preDate) ? View.GONE : View.VISIBLE);
        }

        holder.setText(R.id.tv_date, date);

        holder.setText(R.id.tv_start, item.getOriginAddress());
        holder.setText(R.id.tv_end, item.getDestAddress());
        // new Date(long) reads departTime as epoch milliseconds, and "HH:mm" prints a 24-hour
        // clock time such as 14:05.
        holder.setText(R.id.tv_time, DateUtil.formatDate(new Date(item.getDepartTime()), "HH:mm"));

        // Both branches set visibility because holders are reused across rows, so a trip label
        // hidden for one row must be shown again for the next. A planTrip of 0 hides it.
        if (item.getPlanTrip() == 0) {
            holder.setVisibility(R.id.tv_trip, View.GONE);
        } else {
            holder.setVisibility(R.id.tv_trip, View.VISIBLE);
            holder.setText(R.id.tv_trip, "全程预计" + item.getPlanTrip() + "公里");
        }

        TextView tvType = holder.findView(R.id.tv_type);
        // tripType yields a string resource id, with 0 meaning no type label, in which case the
        // view is hidden.
        int typeStrId = OrderSummaryVO.tripType(item.typeTripNew, item.typeTimeNew);
        if (typeStrId == 0) {
            tvType.setVisibility(View.GONE);
        } else {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(typeStrId);
        }
    }
}
