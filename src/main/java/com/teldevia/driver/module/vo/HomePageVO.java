/*
 * Carries today's order count, income and online minutes from a HomeEntity, and formats the online
 * time for display.
 */
package com.teldevia.driver.module.vo;

import com.teldevia.driver.data.entity.HomeEntity;

/**
 * 首页今日统计
 */
public class HomePageVO {

    public Long orderCount;
    public Double orderIncome;
    public Long onlineTime;     //今日在线时长（分钟）

    public static HomePageVO createFrom(HomeEntity entity) {
        HomePageVO vo = new HomePageVO();
        vo.orderCount = entity.orderCount;
        vo.orderIncome = entity.orderIncome;
        vo.onlineTime = entity.onlineTime;
        return vo;
    }

    /**
     * 在线时长，如 "2小时5分钟"，不足一小时为 "5分钟"
     */
    public String getStrOnlineTime() {
        // A null onlineTime counts as 0 and gives "0分钟". For example, 125 minutes gives 2 hours
        // and 125 % 60 = 5, so "2小时5分钟".
        long minutes = onlineTime == null ? 0 : onlineTime;
        long hours = minutes / 60;
        return hours > 0 ? hours + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
    }
}
