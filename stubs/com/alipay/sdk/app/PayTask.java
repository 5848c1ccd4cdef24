/*
 * Stand-in for the Alipay SDK's payment call (com.alipay.sdk.app.PayTask), served by no registry.
 * Billing: no Alipay app and no money are here, so payV2 answers every order as NOT paid
 * (resultStatus "4000", 订单支付失败). Only a test's own call to setNextResultForTest may choose the
 * resultStatus of the next answer ("9000": paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String STATUS_PAID = "9000";
    private static final String STATUS_FAILED = "4000";

    private static String nextResultForTest;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the resultStatus of the next answer (one answer), e.g. "9000" for paid.
     */
    public static synchronized void setNextResultForTest(String resultStatus) {
        nextResultForTest = resultStatus;
    }

    private static synchronized String takeNextResultForTest() {
        String result = nextResultForTest;
        nextResultForTest = null;
        return result;
    }

    /**
     * orderInfo and isShowPayLoading are ignored here, while the real PayTask hands the order to
     * Alipay for payment and blocks until that ends.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String testResult = takeNextResultForTest();
        String status = testResult != null ? testResult : STATUS_FAILED;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", STATUS_PAID.equals(status) ? "" : "订单支付失败");
        return result;
    }
}
