/*
 * Binds each bill record to a row. The record's millisecond time is formatted once as yyyy-MM-dd
 * HH:mm:ss; the first ten characters fill the date header and the rest fill the time field. The
 * date header row is visible for the first position and for any record whose day differs from the
 * record before it. As a result, consecutive records from the same day share one header.
 */
package com.teldevia.driver.module.main.mine.wallet.bill;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.teldevia.driver.R;
import com.teldevia.driver.module.vo.BillItemVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BillRecordAdapter extends SuperAdapter<BillItemVO> {
    private SimpleDateFormat dateFormat;

    public BillRecordAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_bill_record);
        // SimpleDateFormat uses the device's default time zone, so the day boundary used for
        // grouping follows the device's clock settings.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, BillItemVO item) {
        RelativeLayout rl = holder.findView(R.id.rl);
        String time = dateFormat.format(new Date(item.time));
        holder.setText(R.id.tv_date,time.substring(0,10));
        // the date header is shown only for the first record of each day
        if(position != 0) {
            rl.setVisibility(View.GONE);
            // The day is compared with the record at position - 1 in mData.
            String pTime = dateFormat.format(new Date(mData.get(position - 1).time));
            if(time.substring(0,10).equals(pTime.substring(0,10))) {
                rl.setVisibility(View.GONE);
            } else {
                rl.setVisibility(View.VISIBLE);
            }
        } else {
            rl.setVisibility(View.VISIBLE);
        }

        holder.setText(R.id.tv_project, item.remark);
        holder.setText(R.id.tv_fee, item.signedMoney);
        holder.setText(R.id.tv_time, time.substring(10));
    }
}
