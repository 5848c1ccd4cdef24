/*
 * Stand-in for the WeChat SDK's IWXAPI implementation, served by no registry (billing: answers
 * every payment as not paid unless a test set the next result; see WXAPIFactory).
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

final class WXAPIStandIn implements IWXAPI {

    private static final String PAY_ENTRY_SUFFIX = ".wxapi.WXPayEntryActivity";
    private static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
    private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
    private static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";
    private static final String EXTRA_EXT_DATA = "_wxapi_payresp_extdata";

    private final Context context;
    private String appId;

    WXAPIStandIn(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        if (appId != null) {
            this.appId = appId;
        }
        return this.appId != null;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!(req instanceof PayReq) || !req.checkArgs()) {
            return false;
        }
        ComponentName entry = findPayEntry();
        if (entry == null) {
            return false;
        }
        PayReq payReq = (PayReq) req;
        Integer testResult = WXAPIFactory.takeNextResultForTest();
        int errCode = testResult != null ? testResult : BaseResp.ErrCode.ERR_COMM;
        Intent intent = new Intent();
        intent.setComponent(entry);
        intent.putExtra(EXTRA_COMMAND_TYPE, payReq.getType());
        intent.putExtra(EXTRA_ERR_CODE, errCode);
        intent.putExtra(EXTRA_ERR_STR, errCode == BaseResp.ErrCode.ERR_OK ? "" : "未完成支付");
        intent.putExtra(EXTRA_TRANSACTION, payReq.transaction);
        intent.putExtra(EXTRA_PREPAY_ID, payReq.prepayId);
        intent.putExtra(EXTRA_EXT_DATA, payReq.extData);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null
                || intent.getIntExtra(EXTRA_COMMAND_TYPE, 0) != PayReq.COMMAND_PAY_BY_WX) {
            return false;
        }
        PayResp resp = new PayResp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
        resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
        resp.extData = intent.getStringExtra(EXTRA_EXT_DATA);
        handler.onResp(resp);
        return true;
    }

    private ComponentName findPayEntry() {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    if (activity.name.endsWith(PAY_ENTRY_SUFFIX)) {
                        return new ComponentName(context.getPackageName(), activity.name);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return null;
    }
}
