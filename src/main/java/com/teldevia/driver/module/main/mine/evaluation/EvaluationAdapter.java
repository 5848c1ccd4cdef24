/*
 * Shows comments in a list where each row holds a formatted date and the comment text.
 */
package com.teldevia.driver.module.main.mine.evaluation;

import android.content.Context;
import android.text.TextUtils;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.teldevia.driver.R;
import com.teldevia.driver.module.vo.CommentVO;
import com.teldevia.driver.util.TimeUtils;

import java.util.ArrayList;

public class EvaluationAdapter extends SuperAdapter<CommentVO> {

    public EvaluationAdapter(Context context) {
        // Starts empty and is filled by the activity's clear and addAll calls; each row uses the
        // item_passengers_evaluation layout.
        super(context, new ArrayList(), R.layout.item_passengers_evaluation);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, CommentVO commentVO) {
        holder.setText(R.id.tv_date, TimeUtils.formatDate(commentVO.date));
        // A null or empty comment falls back to a fixed default text, so no row is blank.
        holder.setText(R.id.tv_content, TextUtils.isEmpty(commentVO.content) ? "系统默认评价" : commentVO.content);
    }
}
