// Stand-in for the WeChat legacy SDK (com.tencent.mm.sdk): only the members this app calls.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    /** 0 paid, -1 failed, -2 cancelled. */
    public int errCode;

    public abstract int getType();
}
