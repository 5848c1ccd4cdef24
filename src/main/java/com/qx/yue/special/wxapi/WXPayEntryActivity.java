/*
 * Receives a WeChat payment result delivered by intent, posts it on the default EventBus as
 * PayEvent 1 for success or 2 otherwise, then closes. onCreate and onNewIntent pass their intent
 * to the WeChat API with this activity as handler, which calls onResp; onReq ignores requests.
 */
package com.qx.yue.special.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.teldevia.driver.common.AppConfig;
import com.teldevia.driver.event.PayEvent;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

  private IWXAPI wxApi;

  @Override
  public void onReq(BaseReq req) {
  }

  @Override
  public void onResp(BaseResp resp) {
    // 5: response to a WeChat pay request
    if (resp.getType() == 5) {
      // Any errCode other than ERR_OK maps to PayEvent(2).
      if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
        EventBus.getDefault().post(new PayEvent(1));
      } else {
        EventBus.getDefault().post(new PayEvent(2));
      }
    }
    // Runs for every response, including types other than 5 that post no event, so the activity
    // never stays open after a callback.
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    wxApi = WXAPIFactory.createWXAPI(this, AppConfig.wechatId);
    wxApi.handleIntent(getIntent(), this);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    wxApi.handleIntent(intent, this);
  }
}
