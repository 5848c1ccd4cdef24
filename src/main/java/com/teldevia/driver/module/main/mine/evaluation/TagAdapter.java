/*
 * Binds each tag's title and count into the item_tag row and chooses the row background from the
 * count, so a higher count gets a different drawable.
 */
package com.teldevia.driver.module.main.mine.evaluation;

import android.content.Context;
import android.widget.LinearLayout;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.teldevia.driver.R;
import com.teldevia.driver.module.vo.TagVO;

import java.util.ArrayList;

public class TagAdapter extends SuperAdapter<TagVO> {


    public TagAdapter(Context context) {
        super(context, new ArrayList<TagVO>(), R.layout.item_tag);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, TagVO data) {
        holder.setText(R.id.tv_tilte,data.title);
        holder.setText(R.id.tv_number,data.number+"");
        LinearLayout ll = holder.findView(R.id.ll);
        // Counts fall into four buckets: up to 10 (zero and negatives included), 11 to 50, 51 to
        // 100, and above 100. For example, 37 takes the second branch and 100 still takes the
        // third.
        if(data.number<=10){
            ll.setBackgroundResource(R.drawable.r3_bg_white_blue);
        }else if(data.number>10&&data.number<=50){
            ll.setBackgroundResource(R.drawable.r3_bg_gray_blue);
        }else if(data.number>50&&data.number<=100){
            ll.setBackgroundResource(R.drawable.r3_bg_light_blue);
        }else if(data.number>100){
            ll.setBackgroundResource(R.drawable.r3_bg_drak_blue);
        }

    }
}
