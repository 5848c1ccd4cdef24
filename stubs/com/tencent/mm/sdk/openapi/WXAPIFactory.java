/*
 * Stand-in for the WeChat SDK's factory (com.tencent.mm.sdk.openapi.WXAPIFactory), served by no
 * registry. Billing: no WeChat app and no money are here, so the API it makes plays the WeChat
 * app's part and answers every payment as NOT paid. isWXAppInstalled() is true (the stand-in
 * takes the app's place). sendReq(PayReq) with all signed fields set answers like WeChat does:
 * it starts the app's own <package>.wxapi.WXPayEntryActivity (found among the app's activities)
 * with the response, which handleIntent hands to the handler's onResp as a PayResp whose errCode
 * is BaseResp.ErrCode.ERR_COMM. Only a test's own call to setNextResultForTest may choose the code
 * of the next answer (ERR_OK: paid).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {

    private static Integer nextResultForTest;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXAPIStandIn(context, appId);
    }

    /**
     * For tests only: the errCode of the next payment answer (one answer), e.g. 0 for paid.
     */
    public static synchronized void setNextResultForTest(int errCode) {
        nextResultForTest = errCode;
    }

    static synchronized Integer takeNextResultForTest() {
        Integer result = nextResultForTest;
        nextResultForTest = null;
        return result;
    }
}
