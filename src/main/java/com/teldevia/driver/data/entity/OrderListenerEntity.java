/*
 * Order-listening preferences. The remind type defaults to RemindType.ALL, and the appointment
 * window is held as text. getStartTime and getEndTime turn that text into millis through
 * parseTime.
 */
package com.teldevia.driver.data.entity;

import android.text.TextUtils;

import com.teldevia.driver.config.RemindType;

/**
 * 听单设置：提醒类型和预约单时间段（毫秒时间的文本，"" 为未设置）
 */
public class OrderListenerEntity {

    public int remindType = RemindType.ALL;
    public String appointTimeStart;
    public String appointTimeEnd;

    public int getRemindType() {
        return remindType;
    }

    public Long getStartTime() {
        return parseTime(appointTimeStart);
    }

    public Long getEndTime() {
        return parseTime(appointTimeEnd);
    }

    /**
     * Null, empty and unparsable text all give null, so a caller cannot tell an unset bound from a
     * malformed one. For example, "1700" gives 1700L, while "abc", "1.5" and "" give null.
     */
    private static Long parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            return Long.valueOf(time);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
