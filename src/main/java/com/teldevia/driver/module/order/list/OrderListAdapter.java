/*
 * Renders each order summary as a list row with a date header, time, start and end addresses, an
 * optional trip-type tag and a status label. onBindItemHolder fills the plain fields and compares
 * the item's day with the previous item in dataList to decide whether the date header shows. It
 * then hands off to bindStatus, which turns the main status into a label and a selected flag. When
 * the main status is none of done, paid or cancelled, bindStatus uses the sub status and
 * driverType instead. Because driverType only changes wording for rows bound afterwards,
 * setDriverType should run before binding.
 */
package com.teldevia.driver.module.order.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cynemex.adapter.internal.SuperViewHolder;
import com.cynemex.utils.DateUtil;
import com.cynemex.view.refreshview.RefreshAdapter;
import com.teldevia.driver.R;
import com.teldevia.driver.config.DriverType;
import com.teldevia.driver.config.OrderStatus;
import com.teldevia.driver.module.vo.OrderSummaryVO;

import java.util.ArrayList;
import java.util.Date;

public class OrderListAdapter extends RefreshAdapter<OrderSummaryVO> {

    /**
     * The default of 2 applies until setDriverType is called. It only picks between the two wording
     * sets for subStatus 210 and 220.
     */
    private int driverType = DriverType.SPECIAL;

    public OrderListAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_order_list);
    }

    /**
     * tripStatus stays null whenever no label applies, and a null label hides the view. selected
     * starts true and is cleared for paid, cancelled, fare-less and unrecognised states, so it
     * stays true only for rows showing an unpaid amount or an in-progress sub status.
     */
    private void bindStatus(SuperViewHolder holder, OrderSummaryVO orderSummary) {
        // If either status is null, the status view is hidden.
        if(orderSummary.mainStatus != null && orderSummary.subStatus != null) {
            boolean selected = true;
            String tripStatus = null;
            // mainStatus is unboxed here and subStatus in the inner switch; both were null-checked
            // above.
            switch (orderSummary.mainStatus.intValue()) {
                case OrderStatus.ORDER_MAIN_STATUS_DONE:
                    if (orderSummary.totalFare != null) {
                        // Example: a totalFare of 12.34 gives "¥12.3  未支付", with one decimal and
                        // two spaces before the text. A null fare leaves tripStatus null, so the
                        // row shows no label at all.
                        tripStatus = "¥" + String.format("%.01f", orderSummary.totalFare) + "  未支付";
                    } else {
                        selected = false;
                    }
                    break;
                case OrderStatus.ORDER_MAIN_STATUS_PAYED:
                    // A paid order still shows a label when the fare is missing, just without the
                    // amount. In both cases the label is not selected.
                    if (orderSummary.totalFare == null) {
                        tripStatus = "已支付";
                    } else {
                        tripStatus = "¥" + String.format("%.01f", orderSummary.totalFare) + "  已支付";
                    }
                    selected = false;
                    break;
                case OrderStatus.ORDER_MAIN_STATUS_CANCEL:
                    tripStatus = "已取消";
                    selected = false;
                    break;
                default:
                    // Reached for any main status other than the three cases above, so the sub
                    // status alone picks the label.
                    switch (orderSummary.subStatus) {
                        case OrderStatus.WAIT_BEGIN_APPOINTMENT:
                            tripStatus = "未开始";
                            break;
                        case OrderStatus.WAIT_ARRIVE_ORIGIN:
                            // A driverType outside 1, 2 and 4–7 sets no label, so the status view is
                            // hidden.
                            switch (driverType) {
                                case DriverType.TAXI:
                                case DriverType.SPECIAL:
                                case DriverType.EXPRESS:
                                    tripStatus = "等待接驾";
                                    break;
                                case DriverType.TRUCK:
                                case DriverType.RIDER:
                                case DriverType.MOVE:
                                    tripStatus = "等待接货";
                                    break;
                            }
                            break;
                        case OrderStatus.WAIT_PASSENGER_GET_ON:
                            switch (driverType) {
                                case DriverType.TAXI:
                                case DriverType.SPECIAL:
                                case DriverType.EXPRESS:
                                    tripStatus = "等待乘客上车";
                                    break;
                                case DriverType.TRUCK:
                                case DriverType.RIDER:
                                case DriverType.MOVE:
                                    tripStatus = "等待货物上车";
                                    break;
                            }
                            break;
                        case OrderStatus.DEPART:
                            tripStatus = "行程中";
                            break;
                        case OrderStatus.ARRIVE_DEST:
                            // Uses the same unpaid format as the done case, so a trip that has
                            // reached its destination with a known fare reads like a finished
                            // unpaid order.
                            if (orderSummary.totalFare != null) {
                                tripStatus = "¥" + String.format("%.01f", orderSummary.totalFare) + "  未支付";
                            } else {
                                selected = false;
                            }
                            break;
                        // Unknown sub statuses leave tripStatus null, so the view is hidden.
                        default:
                            selected = false;
                    }
                    break;
            }

            TextView tvStatus = holder.findView(R.id.tv_status);
            // Visibility is set in both branches because rows are recycled. Without the GONE
            // branch, a reused row would keep the previous order's label.
            if (tripStatus == null) {
                tvStatus.setVisibility(View.GONE);
            } else {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(tripStatus);
                tvStatus.setSelected(selected);
            }
        } else {
            holder.findView(R.id.tv_status).setVisibility(View.GONE);
        }
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int viewType, int position, OrderSummaryVO orderSummaryVO) {
        // getDepartTime is treated as a millisecond timestamp, and both the date text and the time
        // text come from it.
        String dateString = DateUtil.formatDate(new Date(orderSummaryVO.getDepartTime()), "MM月dd日");
        String timeString = DateUtil.formatDate(new Date(orderSummaryVO.getDepartTime()), "HH:mm");
        // The header shows on the first row and on any row whose month-day text differs from the
        // row above, so consecutive orders on one day share one header. For example, rows dated
        // 03月05日, 03月05日 and 03月06日 show headers on rows 0 and 2 only.
        if (position == 0) {
            holder.setVisibility(R.id.tv_date, View.VISIBLE);
        } else {
            OrderSummaryVO prevOrder = dataList.get(position - 1);
            String prevDateString = DateUtil.formatDate(new Date(prevOrder.getDepartTime()), "MM月dd日");
            holder.setVisibility(R.id.tv_date, dateString.equals(prevDateString) ? View.GONE : View.VISIBLE);
        }
        holder.setText(R.id.tv_date, dateString)
                .setText(R.id.tv_time, timeString)
                .setText(R.id.tv_start, orderSummaryVO.getOriginAddress())
                .setText(R.id.tv_end, orderSummaryVO.getDestAddress());

        TextView orderType = holder.findView(R.id.tv_type);
        // tripType returns a string resource id, and 0 means no tag, which hides the view. Other
        // values set both text and visibility because the row may be a recycled one that had the
        // tag hidden.
        int typeRes = OrderSummaryVO.tripType(orderSummaryVO.typeTripNew,orderSummaryVO.typeTimeNew);

        if(typeRes == 0){
            orderType.setVisibility(View.GONE);
        }else{
            orderType.setText(typeRes);
            orderType.setVisibility(View.VISIBLE);
        }

        bindStatus(holder, orderSummaryVO);

    }

    /**
     * Affects only rows bound after this call; rows already on screen keep their wording until
     * they are rebound.
     */
    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }
}
