/*
 * Binds each message to a list row: a status icon, a type label and icon, the formatted send time,
 * and a body cut to two lines. The activity can name one message uuid as read, and every later
 * bind of that item sets its status to 2, which hides the icon. Items are held by the
 * RefreshAdapter base class, which starts with an empty list.
 */
package com.teldevia.driver.module.main.mine.message;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.cynemex.adapter.internal.SuperViewHolder;
import com.cynemex.view.refreshview.RefreshAdapter;
import com.teldevia.driver.R;
import com.teldevia.driver.module.vo.MessageVO;
import com.teldevia.driver.util.TimeUtils;

import java.util.ArrayList;

public class MessageAdapter extends RefreshAdapter<MessageVO> {

    /**
     * Only one uuid is remembered; a new one replaces the old, but items already set to status 2
     * keep that value.
     */
    private String readUuid;

    public MessageAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_message);
    }

    @Override public void onBindItemHolder(SuperViewHolder holder, int viewType, int position, MessageVO vo) {

        // the message reported by the last event counts as read
        if (readUuid != null && readUuid.equals(vo.uuid)) {
            vo.status = 2;
        }

        // The icon shows only for status 1 or 4; status 2, 3 or any other value hides it.
        holder.setVisibility(R.id.img_status, vo.status == 1 || vo.status == 4 ? View.VISIBLE : View.GONE);
        // Type 1 gets a fixed label and the notice icon; every other type shows its title and the
        // pay icon.
        holder.setText(R.id.tv_type, vo.type == 1 ? "系统消息" : vo.title);
        holder.setBackgroundResource(R.id.img_system, vo.type == 1 ? R.drawable.system_icon_notice : R.drawable.system_icon_pay);

        holder.setText(R.id.tv_time, TimeUtils.formatTime(vo.sendTime));
        // A sendType of 1 shows the content; any other value shows the title again as the body.
        holder.setText(R.id.tv_content, vo.sendType == 1 ? vo.content : vo.title);

        TextView textView = holder.findView(R.id.tv_content);
        ellipsizeText(textView);
    }

    // cuts the text to two lines and ends it with "..."
    private void ellipsizeText(TextView textView) {
        // The line count is only known after layout, so the check waits for the next layout pass
        // and removes its own listener first, so that it runs once per bind.
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {

                textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                if (textView.getLineCount() > 2) {
                    int lineEndIndex = textView.getLayout().getLineEnd(1);
                    // Keeps the text up to the end of the second line minus three characters, then
                    // appends three dots. If the second line ends at index 40, characters 0 to 36
                    // stay, giving 40 characters in all.
                    String txt = textView.getText().toString().substring(0, lineEndIndex - 3) + "...";
                    textView.setText(txt);
                }
            }
        });
    }

    void setReadUuid(String uuid) {
        this.readUuid = uuid;
    }

}
