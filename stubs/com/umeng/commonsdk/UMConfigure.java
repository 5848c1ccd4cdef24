/*
 * Stand-in for the Umeng analytics configuration (com.umeng.commonsdk.UMConfigure), served by no
 * registry. Analytics are not sent anywhere: preInit and init do nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appkey, String channel) {
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
