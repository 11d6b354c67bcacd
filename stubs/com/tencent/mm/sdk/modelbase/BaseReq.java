// Stand-in for the WeChat SDK (the WeChat app is not here): base of every request sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
