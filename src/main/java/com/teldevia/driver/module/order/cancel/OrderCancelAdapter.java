/*
 * Shows cancel reasons as rows and keeps at most one of them selected, tracked only as a row
 * index. setSelectedPosition stores the index and redraws, onBind marks the matching row, and
 * getSelectedTagName reads the selected reason's text.
 */
package com.teldevia.driver.module.order.cancel;

import android.content.Context;
import android.view.View;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.cynemex.utils.TypeUtils;
import com.teldevia.driver.R;
import com.teldevia.driver.module.vo.CancelReasonVO;

import java.util.ArrayList;

public class OrderCancelAdapter extends SuperAdapter<CancelReasonVO> {

    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;

    public OrderCancelAdapter(Context context, int layoutId) {
        super(context, new ArrayList<>(), layoutId);
    }

    public String getSelectedTagName() {
        if (selectedPosition < 0) return "";
        CancelReasonVO data = mData.get(selectedPosition);
        if (data == null) return "";
        return TypeUtils.getValue(data.tagName);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, CancelReasonVO data) {
        holder.setText(R.id.tv_content, TypeUtils.getValue(data.tagName));
        // One flag drives the row layout, the text and the check icon. For example, with
        // selectedPosition 2, row 2 shows the icon and every other row hides it with GONE.
        boolean selected = selectedPosition == position;
        holder.findView(R.id.layout).setSelected(selected);
        holder.findView(R.id.tv_content).setSelected(selected);
        holder.setVisibility(R.id.iv_select, selected ? View.VISIBLE : View.GONE);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // The whole list refreshes so that the previously selected row also redraws without its
        // mark.
        notifyDataSetChanged();
    }
}
