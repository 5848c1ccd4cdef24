/*
 * Shows feedback items as collapsible rows. Each row shows the content and, when a reply exists, a
 * replied status and the reply text. selectedPosition, shared by all rows, marks the last row
 * tapped. A tap stores its position and rebinds every row; onBind then opens only that row, closes
 * the rest and records the outcome in each item's isOpen flag.
 */
package com.teldevia.driver.module.main.mine.help.feedback;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.teldevia.driver.R;
import com.teldevia.driver.module.vo.FeedbackVO;

import java.util.ArrayList;

public class FeedbackAdapter extends SuperAdapter<FeedbackVO> {
    /**
     * -1 matches no position, so every row starts closed.
     */
    private int selectedPosition = -1;
    public FeedbackAdapter(Context context){  super(context, new ArrayList<FeedbackVO>(), R.layout.item_feedback);  }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int position, FeedbackVO dataBean) {
        holder.setText(R.id.tv_tilte, dataBean.content);
        holder.setText(R.id.tv_content, dataBean.content);
        holder.setText(R.id.tv_reply, dataBean.reply);//回复字段

        LinearLayout ll = holder.findView(R.id.ll);
        TextView tv_statue = holder.findView(R.id.tv_statue);//状态
        TextView tv_reply = holder.findView(R.id.tv_reply);//回复
        RelativeLayout rl = holder.findView(R.id.rl);

        if(!TextUtils.isEmpty(dataBean.reply)){
            tv_statue.setText(getContext().getResources().getString(R.string.raplyed));
            tv_reply.setVisibility(View.VISIBLE);
            tv_reply.setText(getContext().getResources().getString(R.string.reply) + dataBean.reply);
        }else{
            tv_statue.setText("");
            tv_reply.setVisibility(View.GONE);
            tv_reply.setText("");
        }

        ImageView iv_nav = holder.findView(R.id.iv_nav);//导航
        // Tapping a closed row opens it, and tapping the same open row again finds isOpen true and
        // closes it. For example: tap row 2 and it opens; tap row 2 again and it closes; tap row 3
        // and row 3 opens while row 2 stays closed.
        if(selectedPosition == position && !dataBean.isOpen){
            ll.setVisibility(View.VISIBLE);
            iv_nav.setRotation(-90);
            dataBean.isOpen = true;
        }else{
            ll.setVisibility(View.GONE);
            iv_nav.setRotation(90);
            dataBean.isOpen = false;
        }
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the one captured when this row was last bound.
                selectedPosition = position;//获取当前点击的条目
                notifyDataSetChanged();//通知刷新
            }
        });
    }
}
