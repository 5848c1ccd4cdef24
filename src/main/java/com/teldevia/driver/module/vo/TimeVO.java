/*
 * Splits a millisecond time into year, month, day and hour, using the device's default time zone
 * and calendar, and formats it for display.
 */
package com.teldevia.driver.module.vo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 一个时间点：毫秒时间和拆开的年月日时
 */
public class TimeVO {

    public long timeStmap;
    public int year;
    public int month;       //1 到 12
    public int day;
    public int hour;

    /**
     * @return time 为空时返回 null
     */
    public static TimeVO createFrom(Long time) {
        if (time == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        TimeVO vo = new TimeVO();
        vo.timeStmap = time;
        vo.year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January, read as 0, is stored as 1.
        vo.month = calendar.get(Calendar.MONTH) + 1;
        vo.day = calendar.get(Calendar.DAY_OF_MONTH);
        vo.hour = calendar.get(Calendar.HOUR_OF_DAY);
        return vo;
    }

    /**
     * Formats timeStmap, not the split fields, so later changes to year or hour do not change this
     * text.
     */
    public String getStrTime() {
        return new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(new Date(timeStmap));
    }
}
