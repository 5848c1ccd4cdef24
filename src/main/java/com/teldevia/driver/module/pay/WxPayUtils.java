/*
 * Builds a WeChat PayReq from WxpayInfo and sends it through an IWXAPI registered under
 * AppConfig.wechatId. pay() returns nothing; success arrives later from WeChat.
 */
package com.teldevia.driver.module.pay;

import android.content.Context;

import com.teldevia.driver.common.AppConfig;
import com.teldevia.driver.data.entity.WxpayInfo;
import com.teldevia.driver.event.PayEvent;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付: hands the server's prepaid order to WeChat. WeChat answers through
 * WXPayEntryActivity (PayEvent 1 paid, 2 not); a request WeChat does not take is PayEvent 2 at
 * once.
 */
public class WxPayUtils {

    private final IWXAPI wxApi;

    /**
     * registerApp runs in the constructor, so each instance is registered before pay() can send
     * anything, and each getInstance creates and registers a fresh API.
     */
    private WxPayUtils(Context context) {
        wxApi = WXAPIFactory.createWXAPI(context, AppConfig.wechatId);
        wxApi.registerApp(AppConfig.wechatId);
    }

    /**
     * Bound to the calling screen, so WeChat returns to it.
     */
    public static WxPayUtils getInstance(Context context) {
        return new WxPayUtils(context);
    }

    /**
     * The fields are copied one to one with no checks, and info must be non-null.
     */
    public void pay(WxpayInfo info) {
        PayReq request = new PayReq();
        request.appId = info.appid;
        request.partnerId = info.partnerid;
        request.prepayId = info.prepayid;
        request.packageValue = info.packageValue;
        request.nonceStr = info.noncestr;
        request.timeStamp = info.timestamp;
        request.sign = info.sign;
        // isWXAppInstalled is checked first, so when WeChat is not installed sendReq is never
        // called. Either failure posts PayEvent 2 on the calling thread. A request WeChat accepts
        // posts nothing here.
        if (!wxApi.isWXAppInstalled() || !wxApi.sendReq(request)) {
            EventBus.getDefault().post(new PayEvent(2));
        }
    }
}
