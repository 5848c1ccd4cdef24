/*
 * Stand-in for the WeChat SDK's pay response (com.tencent.mm.sdk.modelpay.PayResp), served by no
 * registry. Answers the PayReq with the same prepayId and extData.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    public String prepayId;
    public String extData;

    @Override
    public int getType() {
        return PayReq.COMMAND_PAY_BY_WX;
    }
}
