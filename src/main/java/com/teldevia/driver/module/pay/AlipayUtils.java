/*
 * Runs one Alipay payment per pay() call on a new thread named alipay. The outcome is delivered
 * through the default EventBus, not through a return value.
 */
package com.teldevia.driver.module.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.teldevia.driver.event.PayEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付宝支付: hands the server's signed order string to Alipay off the main thread (the call
 * waits for the payer) and reports the answer as PayEvent 1 (resultStatus 9000, paid) or 2.
 */
public class AlipayUtils {

    private static final String STATUS_PAID = "9000";

    private final Activity activity;

    private AlipayUtils(Activity activity) {
        this.activity = activity;
    }

    public static AlipayUtils getInstance(Activity activity) {
        return new AlipayUtils(activity);
    }

    /**
     * Each call starts its own thread, and the PayEvent is posted from that background thread.
     * Subscribers that update views must receive it on the main thread.
     */
    public void pay(String orderInfo) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            // A null result map, or any resultStatus string other than 9000, gives PayEvent 2.
            boolean paid = result != null && STATUS_PAID.equals(result.get("resultStatus"));
            EventBus.getDefault().post(new PayEvent(paid ? 1 : 2));
        }, "alipay").start();
    }
}
