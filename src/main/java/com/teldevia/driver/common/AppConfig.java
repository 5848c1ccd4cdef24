/*
 * Holds app-wide settings: the ride-type checks that pick screens and fare pages, and server and
 * SDK identifiers read from string resources. The type checks are hard-coded so that only
 * isSpecial returns true, and getAppType and the two fare-page checks follow from them. The
 * mutable fields start empty, so loadConfig must run before anything reads host, wsUrl or the SDK
 * ids.
 */
package com.teldevia.driver.common;

import android.content.Context;

import com.teldevia.driver.R;

public class AppConfig {
    public static final String taxiType = "taxi";

    public static final String specialType = "special";

    public static final String carpoolType = "carpool";

    public static final String signKey = "YOUR_SIGN_KEY";

    public static String appKey = "";

    public static String host = "";

    public static String wsUrl = "";

    public static String buglyId = "";

    public static String amapId = "";

    public static String wechatId = "";

    //判断是否是出租车
    public static boolean isTaxi(){
        return false;
    }

    //判断是否为专车
    public static boolean isSpecial(){
        return true;
    }

    //判断是否为顺风车
    public static boolean isCarpool(){
        return false;
    }

    //判断是否使用输入车费页面（出租车由司机输入车费）
    public static boolean isPriceInputEnabled(){
        return isTaxi();
    }

    //判断是否使用确认车费页面（专车确认车费并填写附加费用）
    public static boolean isPriceCheckEnabled(){
        return isSpecial();
    }

    //获取app type
    public static int getAppType(){
        // The checks run in the order taxi, special, carpool, so with the current flags this
        // returns 2. A result of 0 means no type matched.
        if (isTaxi()){
            return 1;
        } else if (isSpecial()){
            return 2;
        } else if (isCarpool()){
            return 3;
        }
        return 0;
    }

    /**
     * Overwrites all six mutable fields from resources on each call. signKey is a constant and is
     * not touched.
     */
    public static void loadConfig(Context context){
        host = context.getResources().getString(R.string.host);
        wsUrl = context.getResources().getString(R.string.ws);
        buglyId = context.getResources().getString(R.string.bugly_id);
        amapId = context.getResources().getString(R.string.amap_id);
        appKey = context.getResources().getString(R.string.yueyue_appkey);
        wechatId = context.getResources().getString(R.string.wechat_id);
    }
}
