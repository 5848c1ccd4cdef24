/*
 * Shows FAQ entries in a list using the item_faq layout. The adapter starts empty, and each row
 * binds only the entry's title into tv_title.
 */
package com.teldevia.driver.module.main.mine.help;

import android.content.Context;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.teldevia.driver.R;
import com.teldevia.driver.module.vo.FaqVO;

import java.util.ArrayList;

public class FaqAdapter extends SuperAdapter<FaqVO> {

    public FaqAdapter(Context context) {
        super(context, new ArrayList<FaqVO>(), R.layout.item_faq);
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, FaqVO data) {
        holder.setText(R.id.tv_title,data.title);
    }
}
