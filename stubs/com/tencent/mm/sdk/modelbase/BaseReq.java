/*
 * Stand-in for the WeChat SDK's request (com.tencent.mm.sdk.modelbase.BaseReq), served by no
 * registry.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;

    public abstract int getType();

    public abstract boolean checkArgs();
}
