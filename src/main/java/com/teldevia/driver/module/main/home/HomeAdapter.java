/*
 * Renders home-screen message rows. Each row's icon, heading and body are chosen by message type,
 * then the send time is stamped. Once the row has been laid out, the body is cut to two lines.
 * Type 1 rows show as system messages and type 3 rows as payment messages; any other type only
 * gets the time and the trim.
 */
package com.teldevia.driver.module.main.home;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.teldevia.driver.R;
import com.teldevia.driver.module.vo.MessageVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class HomeAdapter extends SuperAdapter<MessageVO> {

    /**
     * One formatter is shared by all rows and is used only from onBind. Its pattern is month-day
     * hour:minute, so a send time might show as 03-07 14:05.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    public HomeAdapter(Context context) {
        super(context, new ArrayList<MessageVO>(), R.layout.item_home_list);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, MessageVO item) {
        if (item.type == 1) {
            holder.setImageResource(R.id.img_message, R.drawable.home_icon_message);
            holder.setText(R.id.tv_type, "系统消息");

            // For system messages, sendType 1 shows the full content and any other sendType shows
            // only the title.
            if (item.sendType != 1) {
                holder.setText(R.id.tv_content, item.title);
            } else {
                holder.setText(R.id.tv_content, item.content);
            }
        } else if (item.type == 3) {
            holder.setImageResource(R.id.img_message, R.drawable.home_icon_pay);
            holder.setText(R.id.tv_type, item.title);
            holder.setText(R.id.tv_content, item.content);
        }

        // new Date(long) reads sendTime as milliseconds since the epoch.
        holder.setText(R.id.tv_time, timeFormat.format(new Date(item.sendTime)));

        TextView tvContent = holder.findView(R.id.tv_content);
        ellipsizeToTwoLines(tvContent);
    }

    // 截取指定文本的前两行
    private void ellipsizeToTwoLines(final TextView textView) {
        // The line count exists only after layout, so the check waits for the next global layout
        // pass. The listener removes itself first, so it runs once for each bind.
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int lineCount = textView.getLineCount();
                if (lineCount > 2) {
                    // getLineEnd(1) is the offset just past the second line, and three characters
                    // are cut to make room for the ellipsis. For example, if the second line ends
                    // at 40, the text becomes characters 0–36 plus "...", which is 40 characters.
                    int end = textView.getLayout().getLineEnd(1);
                    String newText = textView.getText().toString().substring(0, end - 3) + "...";
                    textView.setText(newText);
                }
            }
        });
    }
}
