package com.teldevia.driver.module.order.address;

import android.content.Context;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.teldevia.driver.R;
import com.teldevia.driver.module.vo.AddressVO;

import java.util.ArrayList;

/**
 * Starts with an empty list that replaceAll replaces. Each row shows the address title and its detail
 * text.
 */
public class ChangeAddrAdapter extends SuperAdapter<AddressVO> {

    public ChangeAddrAdapter(Context context,int layoutResId) {
        super(context, new ArrayList<AddressVO>(),layoutResId);
    }



    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, AddressVO item) {
        holder.setText(R.id.tv_addr, item.getAddress()).
                setText(R.id.tv_detail, item.getAddressDetail());
    }
}
