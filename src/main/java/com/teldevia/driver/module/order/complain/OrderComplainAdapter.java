/*
 * Shows complaint reasons as a single-choice list. It tracks the chosen position and highlights
 * that row when binding.
 */
package com.teldevia.driver.module.order.complain;

import android.content.Context;
import android.view.View;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.cynemex.utils.TypeUtils;
import com.teldevia.driver.R;
import com.teldevia.driver.module.vo.ComplainVO;

import java.util.ArrayList;

public class OrderComplainAdapter extends SuperAdapter<ComplainVO> {

    /**
     * -1 means nothing is selected. setSelectedPosition stores any value it is given without
     * checking it against the list size.
     */
    private int selectedPosition = -1;

    public OrderComplainAdapter(Context context, int layoutId) {
        super(context, new ArrayList<>(), layoutId);
    }

    public String getSelectedTagName() {
        // Returns an empty string when nothing is selected or the item is null, which is what the
        // presenter treats as "no reason chosen".
        if (selectedPosition < 0) return "";
        ComplainVO complainVO = mData.get(selectedPosition);
        if (complainVO == null) return "";
        return TypeUtils.getString(complainVO.tagName);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, ComplainVO complainVO) {
        holder.setText(R.id.tv_content, TypeUtils.getString(complainVO.tagName));
        // Only the row at selectedPosition gets the selected state and the check icon. Every other
        // row is explicitly reset, which keeps reused row views from keeping an old highlight.
        boolean selected = selectedPosition == position;
        holder.findView(R.id.layout).setSelected(selected);
        holder.findView(R.id.tv_content).setSelected(selected);
        holder.setVisibility(R.id.iv_select, selected ? View.VISIBLE : View.GONE);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row so that the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged();
    }
}
