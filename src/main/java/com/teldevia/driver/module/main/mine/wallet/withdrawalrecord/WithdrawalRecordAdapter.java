/*
 * Binds withdrawal records into the item_withdrawal_record layout of a refreshable list, starting
 * from an empty list that callers fill through RefreshAdapter. Each row shows the amount in the
 * title, the date as year-month-day hour:minute, and a status text chosen by the record's statue
 * code.
 */
package com.teldevia.driver.module.main.mine.wallet.withdrawalrecord;

import android.content.Context;
import android.widget.TextView;

import com.cynemex.adapter.internal.SuperViewHolder;
import com.cynemex.view.refreshview.RefreshAdapter;
import com.teldevia.driver.R;
import com.teldevia.driver.module.vo.WithdrawaleRecordVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WithdrawalRecordAdapter extends RefreshAdapter<WithdrawaleRecordVO> {
    /**
     * One formatter shared by every bind; date is read as epoch milliseconds, so 0 prints as the
     * epoch in the device's time zone.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public WithdrawalRecordAdapter(Context context) {
        super(context, new ArrayList<WithdrawaleRecordVO>(), R.layout.item_withdrawal_record);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder superViewHolder, int viewType, int position, WithdrawaleRecordVO withdrawaleRecordVO) {
        TextView textView = superViewHolder.findView(R.id.tv_tilte);
        // Math.abs drops the sign, so a negative amount shows without its minus sign inside the
        // withdraw_fee text.
        textView.setText(getContext().getResources().getString(R.string.withdraw_fee, "" + Math.abs(withdrawaleRecordVO.money)));
        superViewHolder.setText(R.id.tv_date, dateFormat.format(new Date(withdrawaleRecordVO.date)));
        // Codes 1, 2 and 3 select in_review, withdrawal_success and withdrawal_failure; any other
        // value leaves tv_statue unchanged.
        switch (withdrawaleRecordVO.statue) {
            case 1:
                superViewHolder.setText(R.id.tv_statue, getContext().getResources().getString(R.string.in_review));
                break;
            case 2:
                superViewHolder.setText(R.id.tv_statue, getContext().getResources().getString(R.string.withdrawal_success));
                break;
            case 3:
                superViewHolder.setText(R.id.tv_statue, getContext().getResources().getString(R.string.withdrawal_failure));
                break;
        }
    }
}
